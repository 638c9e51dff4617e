/*
 * Callback through which a list row's view holder is handed over when a drag of that row should
 * start.
 */
package com.eldero.android.product.component.column.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {

    /**
     * 开始拖拽
     * @param viewHolder
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
