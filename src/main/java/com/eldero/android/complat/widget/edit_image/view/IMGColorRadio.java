package com.eldero.android.complat.widget.edit_image.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * One colour of the editor's palette; its colour is the button tint the layout gives it.
 */
public class IMGColorRadio extends RadioButton {

    public IMGColorRadio(Context context) {
        this(context, null);
    }

    public IMGColorRadio(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public IMGColorRadio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getColor() {
        ColorStateList tint = getButtonTintList();
        return tint == null ? Color.WHITE : tint.getDefaultColor();
    }
}
