/*
 * Full-area frame with a centred grey prompt; a tap anywhere on it calls the registered
 * OnRefreshListener so the page can load again. The listener is read at tap time, so it may be set
 * or replaced after construction, and a tap with none set does nothing.
 */
package com.eldero.android.expection;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The state of a page that could not load: a centred line; a tap asks the page to load again.
 */
public class LimitExpection extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener mOnRefreshListener;

    public LimitExpection(Context context) {
        this(context, null);
    }

    public LimitExpection(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitExpection(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TextView tip = new TextView(context);
        tip.setText("网络不给力，点击屏幕重试");
        tip.setTextColor(Color.parseColor("#999999"));
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tip.setGravity(Gravity.CENTER);
        addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Setting a click listener also makes the frame clickable, so taps don't reach views under
        // it.
        setOnClickListener(v -> {
            if (mOnRefreshListener != null) {
                mOnRefreshListener.onRefresh();
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }
}
