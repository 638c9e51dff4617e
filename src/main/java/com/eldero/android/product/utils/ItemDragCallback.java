/*
 * Connects ItemTouchHelper to the subscribed-app grid so an item can be dragged in any direction,
 * passing each step of the drag, as a pair of adapter positions, to the adapter's itemMove.
 */
package com.eldero.android.product.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.product.qcb.adapter.SubscribeUpdateTopAdapter;

/**
 * Long-press drag of the subscribed apps' grid: each move is handed to the adapter's itemMove.
 */
public class ItemDragCallback extends ItemTouchHelper.Callback {

    private final SubscribeUpdateTopAdapter adapter;

    public ItemDragCallback(SubscribeUpdateTopAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // All four directions are allowed because grid items also move sideways; swipe flags are
        // zero, so a swipe never removes an item.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Called once for each slot the dragged item crosses, so itemMove sees a series of single
        // steps rather than only the final position.
        adapter.itemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true reports the move as done, so the helper carries on dragging from the new
        // position.
        return true;
    }

    /**
     * Left empty because getMovementFlags turns swiping off.
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
