/*
 * RecyclerView decoration that adds a fixed gap before every item except adapter position 0. The
 * gap goes on top for a vertically scrolling layout manager and on the left otherwise.
 */
package com.eldero.android.product.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the given space (px) between neighbouring items, none before the first.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Position 0 gets no offset, and neither does NO_POSITION (-1), such as for an item being
        // removed.
        if (parent.getChildAdapterPosition(view) > 0) {
            RecyclerView.LayoutManager manager = parent.getLayoutManager();
            if (manager != null && manager.canScrollVertically()) {
                outRect.top = space;
            } else {
                outRect.left = space;
            }
        }
    }
}
