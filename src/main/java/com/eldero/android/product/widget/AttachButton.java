package com.eldero.android.product.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The floating suggestion button of the web and home screens: dragged, it attaches to the nearer side.
 */
public class AttachButton extends AttachSideButton {

    public AttachButton(Context context) {
        super(context);
    }

    public AttachButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
