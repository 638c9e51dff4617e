/*
 * Draws an image clipped to a rounded rectangle the size of the view. The radius comes from
 * jm_radius, read once in the constructor; a negative value, which is the default when the
 * attribute is absent, makes onDraw use half the shorter side, so a square view becomes a circle.
 * The one-argument constructor reads no attributes and always gives the circle.
 */
package com.eldero.android.complat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.eldero.android.complat.R;

/**
 * Image clipped to rounded corners: jm_radius if the layout gives it, otherwise a circle (half
 * the shorter side), as for avatars.
 */
public class JmRadiusImageView extends ImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    /**
     * -1 means no radius given; zero is a valid radius and gives square corners.
     */
    private float radius = -1;

    public JmRadiusImageView(Context context) {
        super(context);
    }

    public JmRadiusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JmRadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.jm_round_widget);
        radius = a.getDimension(R.styleable.jm_round_widget_jm_radius, -1);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Before layout a side is zero, so drawing goes on without a clip.
        if (w > 0 && h > 0) {
            // Example: a 100 by 60 view with no jm_radius gets r = 30, which rounds both short
            // sides fully.
            float r = radius >= 0 ? radius : Math.min(w, h) / 2f;
            rect.set(0, 0, w, h);
            clipPath.reset();
            clipPath.addRoundRect(rect, r, r, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
