/*
 * Reads a view's jm_round_widget attributes and, when they give a fill or an outline, replaces its
 * background with a GradientDrawable built from them. The round widgets call applyBackground from
 * their attribute-taking constructors.
 */
package com.eldero.android.complat.widget.roundwidget;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.eldero.android.complat.R;

/**
 * Gives a round widget the background its jm_round_widget attributes describe: the fill (or the
 * plain colour background already set), the corner radii and the outline.
 */
final class JmRoundHelper {

    private JmRoundHelper() {
    }

    static void applyBackground(View view, AttributeSet attrs) {
        // Views built without attributes keep their background.
        if (attrs == null) {
            return;
        }
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.jm_round_widget);
        float radius = a.getDimension(R.styleable.jm_round_widget_jm_radius, 0);
        // Each corner falls back to jm_radius: jm_radius 8dp with jm_radiusTopLeft 0 rounds every
        // corner but the top-left.
        float topLeft = a.getDimension(R.styleable.jm_round_widget_jm_radiusTopLeft, radius);
        float topRight = a.getDimension(R.styleable.jm_round_widget_jm_radiusTopRight, radius);
        float bottomLeft = a.getDimension(R.styleable.jm_round_widget_jm_radiusBottomLeft, radius);
        float bottomRight = a.getDimension(R.styleable.jm_round_widget_jm_radiusBottomRight, radius);
        boolean hasFill = a.hasValue(R.styleable.jm_round_widget_jm_backgroundColor);
        boolean hasStroke = a.hasValue(R.styleable.jm_round_widget_jm_strokeColor);
        int fill = a.getColor(R.styleable.jm_round_widget_jm_backgroundColor, Color.TRANSPARENT);
        int strokeColor = a.getColor(R.styleable.jm_round_widget_jm_strokeColor, Color.TRANSPARENT);
        // The outline is 1 pixel wide when only a stroke colour is set.
        int strokeWidth = a.getDimensionPixelSize(R.styleable.jm_round_widget_jm_strokeWidth, 1);
        a.recycle();

        Drawable old = view.getBackground();
        if (!hasFill && old instanceof ColorDrawable) {
            // A plain android:background colour is kept and only gets the corners.
            fill = ((ColorDrawable) old).getColor();
            hasFill = true;
        }
        // With neither fill nor outline, the existing background, such as a drawable or selector,
        // is left as it is.
        if (!hasFill && !hasStroke) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        // GradientDrawable takes x and y radius pairs clockwise from the top-left, so each
        // corner's value appears twice.
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft});
        // With only an outline the fill is transparent, and a background that was not a plain
        // colour is replaced.
        drawable.setColor(fill);
        if (hasStroke) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        view.setBackground(drawable);
    }
}
