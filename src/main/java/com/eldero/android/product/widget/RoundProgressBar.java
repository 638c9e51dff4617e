/*
 * Progress bar drawn as a ring: a light grey full circle under a blue arc that starts at the top
 * and sweeps clockwise in proportion to progress over max. The constructor sets the max to 100 and
 * makes the bar determinate, and onDraw replaces the base drawing.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Round progress of the splash countdown: a ring filled clockwise from the top as far as the
 * progress (0..100).
 */
public class RoundProgressBar extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        setMax(100);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The stroke is 2 dp; the oval is inset by it so the stroke stays inside the square of the
        // shorter side.
        float stroke = getResources().getDisplayMetrics().density * 2;
        float size = Math.min(getWidth(), getHeight());
        oval.set(stroke, stroke, size - stroke, size - stroke);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#1677FF"));
        // -90 degrees is twelve o'clock; e.g. progress 25 of 100 sweeps 90 degrees, and Math.max
        // keeps a zero max from dividing by zero.
        canvas.drawArc(oval, -90, 360f * getProgress() / Math.max(1, getMax()), false, paint);
    }
}
