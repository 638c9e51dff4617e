package com.eldero.android.expection;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The empty state of a list or page: a centred "no data" line over the area it covers.
 */
public class EmptyExpection extends FrameLayout {

    public EmptyExpection(Context context) {
        this(context, null);
    }

    public EmptyExpection(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyExpection(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TextView tip = new TextView(context);
        tip.setText("暂无数据");
        tip.setTextColor(Color.parseColor("#999999"));
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tip.setGravity(Gravity.CENTER);
        addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Covers the list below it and takes its taps.
        setClickable(true);
    }
}
