/*
 * Reserves one pixel under every item and paints a light-grey rectangle into that gap, spanning
 * the list's width inside its horizontal padding.
 */
package com.tordevia.jnqrcodepay.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-pixel grey line under each row of the lists.
 */
public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    public MyDividerItemDecoration() {
        paint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adds 1px at the bottom so rows are pushed apart and the line does not overlap the next
        // item.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The rectangle's top edge is at the child's bottom, and it is one pixel tall.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, paint);
        }
    }
}
