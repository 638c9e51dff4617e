/*
 * Two callback interfaces for column lists: a tapped row's view and position, and a move between
 * positions.
 */
package com.eldero.android.product.component.column.listener;

import android.view.View;

/***
 *   栏目列表的点击与移动监听
 ***/
public class MyRecyclerListener {

    public interface ItemClickListener {
        void OnItemClickListener(View view, int position);
    }

    public interface MoveListener {
        void OnItemMovedListener(int fromPosition, int targetPosition);
    }
}
