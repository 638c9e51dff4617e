package com.eldero.android.complat.widget.edit_image.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * The editor's palette: a row of IMGColorRadio of which one is checked.
 */
public class IMGColorGroup extends RadioGroup {

    public IMGColorGroup(Context context) {
        super(context);
    }

    public IMGColorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The colour of the checked radio, white when none is. */
    public int getCheckColor() {
        View checked = findViewById(getCheckedRadioButtonId());
        if (checked instanceof IMGColorRadio) {
            return ((IMGColorRadio) checked).getColor();
        }
        return Color.WHITE;
    }
}
