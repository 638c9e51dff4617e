/*
 * Turns a RecyclerView's accumulated vertical scroll into an alpha from 0 to 255 and passes it to
 * the subclass's setAlpha, with full opacity once the scroll passes the given height.
 */
package com.eldero.android.product.utils;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OnRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    //滚动距离
    private int total_dy = 0;
    //顶部高度
    private float hight_dy;

    public OnRecyclerViewScrollListener(float hight_dy) {
        this.hight_dy = hight_dy;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        total_dy += dy;
        if (total_dy <= hight_dy) {//如果滚动距离小于顶部高度 则改变透明度
            // With a height of 200 and a total of 50, the scale is 0.25 and the alpha is 63.
            float scale = (float) total_dy / hight_dy;
            int alpha = (int) (255 * scale);
            setAlpha(alpha);
        } else {//滚动距离大于最大高度 不透明
            setAlpha(255);
        }
    }

    public abstract void setAlpha(int alpha);
}
