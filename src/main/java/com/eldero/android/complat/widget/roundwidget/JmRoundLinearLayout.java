/*
 * LinearLayout that, when built with attributes, gets its background from JmRoundHelper after its
 * own attributes are applied, so a plain android:background colour is there to keep. Built with
 * only a context, it gets none.
 */
package com.eldero.android.complat.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout with rounded corners, fill and outline taken from the jm_round_widget attributes.
 */
public class JmRoundLinearLayout extends LinearLayout {

    public JmRoundLinearLayout(Context context) {
        super(context);
    }

    public JmRoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        JmRoundHelper.applyBackground(this, attrs);
    }

    public JmRoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        JmRoundHelper.applyBackground(this, attrs);
    }
}
