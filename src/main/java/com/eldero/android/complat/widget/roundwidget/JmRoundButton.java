/*
 * Button that, when built with attributes, gets its background from JmRoundHelper after Button has
 * applied its own attributes, so a plain android:background colour is there to keep. Built with
 * only a context, it gets none.
 */
package com.eldero.android.complat.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button with rounded corners, fill and outline taken from the jm_round_widget attributes.
 */
public class JmRoundButton extends Button {

    public JmRoundButton(Context context) {
        super(context);
    }

    public JmRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        JmRoundHelper.applyBackground(this, attrs);
    }

    public JmRoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        JmRoundHelper.applyBackground(this, attrs);
    }
}
