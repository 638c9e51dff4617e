/*
 * Lets a RecyclerView's rows be reordered by long-press dragging, with swiping off, and hands each
 * step of a drag to the listener given at construction. Long press starts out disabled. It takes
 * effect only after setLongPressEnabled(true) and is turned off again by passing false.
 */
package com.eldero.android.product.component.column.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/***
 *   栏目拖拽：长按（开启时）拖动一行，位置变化交给 OnItemMoveListener
 ***/
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    public interface OnItemMoveListener {
        boolean onItemMove(int fromPosition, int targetPosition);
    }

    private final OnItemMoveListener mListener;
    private boolean mLongPressEnabled;

    public ItemDragHelperCallback(OnItemMoveListener listener) {
        mListener = listener;
    }

    public void setLongPressEnabled(boolean longPressEnabled) {
        mLongPressEnabled = longPressEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mLongPressEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Grid layouts may drag in all four directions, and any other layout manager only up and
        // down; swipe flags are 0.
        int dragFlags = recyclerView.getLayoutManager() instanceof GridLayoutManager
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // The listener's answer is returned as is: true tells ItemTouchHelper the rows moved, and
        // false leaves them in place.
        return mListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
