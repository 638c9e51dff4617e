package com.eldero.android.complat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The platform's text field, used by the login, register and dialog layouts.
 */
public class JmEditText extends EditText {

    public JmEditText(Context context) {
        super(context);
    }

    public JmEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JmEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
