/*
 * TextView that, when built with attributes, gets its background from JmRoundHelper after its own
 * attributes are applied, so a plain android:background colour is there to keep. Built with only a
 * context, it gets none.
 */
package com.eldero.android.complat.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView with rounded corners, fill and outline taken from the jm_round_widget attributes.
 */
public class JmRoundTextView extends TextView {

    public JmRoundTextView(Context context) {
        super(context);
    }

    public JmRoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        JmRoundHelper.applyBackground(this, attrs);
    }

    public JmRoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        JmRoundHelper.applyBackground(this, attrs);
    }
}
