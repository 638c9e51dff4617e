/*
 * A full-area overlay that plays an animated GIF of a version update, loaded with Glide, next to a
 * text line the caller sets. Each constructor delegates to the three-argument one, which inflates
 * the layout, finds both views and queues the GIF load. The view consumes every touch, so taps do
 * not reach the views beneath it while it is shown.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldero.android.product.R;

/**
 * 版本更新动画
 */

public class UpdateVersionView extends RelativeLayout {

    private ImageView updateImage;
    private TextView updateText;

    public UpdateVersionView(Context context) {
        this(context, null);
    }

    public UpdateVersionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpdateVersionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.update_version, this);
        updateImage = findViewById(R.id.update_version_image);
        updateText = findViewById(R.id.update_version_text);
        // Posting defers the Glide load until the view's message queue runs it, rather than
        // loading during construction.
        post(() -> {
            Glide.with(context).asGif().load(R.drawable.update_version).into(updateImage);
        });
    }

    public void setText(String text) {
        updateText.setText(text);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps touches from passing through to the views behind
        // this one.
        return true;
    }


}
