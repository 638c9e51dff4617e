package com.eldero.android.complat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Cover laid over a page while its data loads: showLoading shows a spinner over the page and
 * takes its touches, hideView removes the cover.
 */
public class JmStatusView extends FrameLayout {

    private ProgressBar loadingView;

    public JmStatusView(Context context) {
        super(context);
        initView();
    }

    public JmStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public JmStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        loadingView = new ProgressBar(getContext());
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView.setVisibility(GONE);
        // The cover swallows touches so the page below cannot be used while loading.
        setClickable(true);
    }

    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public void hideView() {
        loadingView.setVisibility(GONE);
        setVisibility(GONE);
    }
}
