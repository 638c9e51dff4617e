/*
 * ScrollView with the three standard constructors and no changed behaviour, so it acts as a plain
 * ScrollView wherever it is used.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling body of the message and weather-warning content screens.
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The three-argument form lets a default style attribute apply as in the base class.
     */
    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
