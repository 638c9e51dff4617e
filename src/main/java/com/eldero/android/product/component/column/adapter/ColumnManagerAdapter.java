/*
 * Backs the two grids of a column editor: one instance shows the user's own columns and another
 * shows the remaining ones, chosen by the type passed to the constructor. The caller's list is
 * held by reference and changed in place by add, delete and drag moves, and each change is
 * followed by the matching RecyclerView notification. Touch, click and delete handlers are
 * attached when a holder is created, so the click listener and the drag helper callback must be
 * set before the first holders exist. In edit mode, items from BaseConfig.CANDELETECOLUMNNUM
 * onward show a delete icon and can be dragged, while the leading items stay fixed.
 */
package com.eldero.android.product.component.column.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.listener.ItemDragHelperCallback;
import com.eldero.android.product.component.column.listener.MyRecyclerListener;
import com.eldero.android.product.component.column.listener.OnStartDragListener;
import com.eldero.android.product.config.BaseConfig;

import java.util.Collections;
import java.util.List;

/**
 * 栏目管理适配器
 */
public class ColumnManagerAdapter extends RecyclerView.Adapter implements ItemDragHelperCallback.OnItemMoveListener {

    private List<ResourceBean> list;

    /**
     * View type values; getItemViewType returns the same one for every position, so a single
     * adapter never mixes the two layouts.
     */
    private final int MINE_COLUMN = 0;
    private final int MORE_COLUMN = 1;

    /**
     * MINE_COLUMN or MORE_COLUMN
     */
    private int mType = MINE_COLUMN;

    /**
     * true表示编辑状态
     */
    private boolean isEdit = false;

    /**
     * Told to begin a drag when a finger goes down on a movable item; it is set once, in the
     * constructor.
     */
    private final OnStartDragListener mDragStartListener;
    /**
     * Its long-press switch is set on every touch, so only movable items in edit mode can start a
     * long-press drag.
     */
    private ItemDragHelperCallback mItemDragHelperCallback;
    private MyRecyclerListener.ItemClickListener mOnItemClickListener;
    /**
     * Told of each accepted move, with the original from and target positions, after the list has
     * been reordered.
     */
    private MyRecyclerListener.MoveListener mMoveListener;

    public void setOnItemClickListener(MyRecyclerListener.ItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setItemDragHelperCallback(ItemDragHelperCallback itemDragHelperCallback) {
        mItemDragHelperCallback = itemDragHelperCallback;
    }

    public void setMoveListener(MyRecyclerListener.MoveListener moveListener) {
        mMoveListener = moveListener;
    }

    /**
     * The list is stored without copying, so changes made here are visible to the caller and
     * through getList. A which value other than MINE_COLUMN (0) is treated as MORE_COLUMN.
     */
    public ColumnManagerAdapter(List<ResourceBean> list, int which, OnStartDragListener dragListener) {
        this.list = list;
        mType = which;
        mDragStartListener = dragListener;
    }

    /**
     * Rebinds every item so the delete icons appear or disappear; the touch handlers read isEdit
     * when each touch happens, so dragging follows the new state at once.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * The position must lie within 0..size, or the list throws before any notification; inserting
     * at one position lets the RecyclerView animate only the new item.
     */
    public void add(int position, ResourceBean entity) {
        list.add(position, entity);
        notifyItemInserted(position);
    }

    public List<ResourceBean> getList() {
        return list;
    }

    /**
     * The position must lie within 0..size-1, or the list throws before any notification.
     */
    public void delete(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemViewType(int position) {
        return mType == MINE_COLUMN ? MINE_COLUMN : MORE_COLUMN;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Handlers are wired here rather than in onBindViewHolder, so a recycled holder keeps one
        // listener, and that listener looks up the holder's current position when it fires.
        if (viewType == MINE_COLUMN) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.column_manager_mine_item, parent, false);
            holder = new MineViewHolder(view);
            handleLongPress((MineViewHolder) holder);
            handleMineOnClick((MineViewHolder) holder);
            handleDeleteClick((MineViewHolder) holder);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.column_manager_more_item, parent, false);
            holder = new MoreViewHolder(view);
            handleMoreOnClick((MoreViewHolder) holder);
        }
        return holder;
    }

    /**
     * 处理上方 我的栏目长按事件
     */
    private void handleLongPress(final MineViewHolder holder) {
        // If no drag helper is set when the holder is created, the holder gets no touch listener
        // and can never be dragged, even after a later setter call.
        if (mItemDragHelperCallback != null) {
            holder.itemView.setOnTouchListener((v, event) -> {
                // getLayoutPosition is read on each touch, so a holder that has moved across the
                // fixed boundary changes its behaviour without being rebound.
                if (isEdit() && holder.getLayoutPosition() >= BaseConfig.CANDELETECOLUMNNUM) {
                    //编辑状态且不是默认栏目时才生效
                    mItemDragHelperCallback.setLongPressEnabled(true);
                    int action = MotionEventCompat.getActionMasked(event);
                    if (action == MotionEvent.ACTION_DOWN) {
                        mDragStartListener.onStartDrag(holder);
                    }
                } else {
                    mItemDragHelperCallback.setLongPressEnabled(false);
                }
                // Returning false leaves the event unconsumed, so normal click and long-press
                // handling still run.
                return false;
            });
        }
    }

    /**
     * 处理上方 我的栏目 点击事件
     */
    private void handleMineOnClick(final MineViewHolder holder) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // In edit mode clicks on the whole item are ignored; only the delete icon reports
                // then.
                if (!isEdit) {
                    mOnItemClickListener.OnItemClickListener(v, holder.getLayoutPosition());
                }
            });
        }
    }

    /**
     * 处理上方 我的栏目 delete 点击事件
     */
    private void handleDeleteClick(final MineViewHolder holder) {
        if (mOnItemClickListener != null) {
            // Reports through the same item listener, passing the delete icon as the view argument
            // together with the item's current position.
            holder.deleteIv.setOnClickListener(v -> mOnItemClickListener.OnItemClickListener(v, holder.getLayoutPosition()));
        }
    }


    /**
     * 处理下方 更多栏目 点击事件
     */
    private void handleMoreOnClick(final MoreViewHolder holder) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.OnItemClickListener(v, holder.getLayoutPosition()));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ResourceBean entity = list.get(position);
        switch (holder.getItemViewType()) {
            case MINE_COLUMN:
                ((MineViewHolder) holder).nameTv.setText(entity.getResourceName());
                // If CANDELETECOLUMNNUM were 2, for example, positions 0 and 1 would never show
                // the icon.
                if (isEdit && position >= BaseConfig.CANDELETECOLUMNNUM) {
                    //编辑状态下且不是默认的栏目 显示可删除小图标
                    ((MineViewHolder) holder).deleteIv.setVisibility(View.VISIBLE);
                } else {
                    ((MineViewHolder) holder).deleteIv.setVisibility(View.GONE);
                }
                break;
            case MORE_COLUMN:
                ((MoreViewHolder) holder).nameTv.setText(entity.getResourceName());
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int targetPosition) {
        // A drop whose target lies among the fixed leading slots is refused; returning false
        // leaves both the list and the view unchanged.
        if (targetPosition < BaseConfig.CANDELETECOLUMNNUM) {
            //默认的栏目位置不允许其他栏目移入
            return false;
        }
        notifyItemMoved(fromPosition, targetPosition);
        ResourceBean temp = list.get(fromPosition);
        // Moves the element from fromPosition to targetPosition and shifts the items in between by
        // one place. Adjacent positions are simply swapped. Moving up, such as 5 to 2: inserting
        // at 2 pushes the original to 6, which is then removed. Moving down, such as 2 to 5:
        // inserting at 6 and then removing 2 shifts items 3..5 down by one and leaves the moved
        // item at 5.
        int delta = fromPosition - targetPosition;
        if (Math.abs(delta) == 1) {
            Collections.swap(list, fromPosition, targetPosition);
        } else if (delta > 0) {
            list.add(targetPosition, temp);
            list.remove(fromPosition + 1);
        } else {
            list.add(targetPosition + 1, temp);
            list.remove(fromPosition);
        }
        if (mMoveListener != null) {
            mMoveListener.OnItemMovedListener(fromPosition, targetPosition);
        }
        return true;
    }

    /**
     * Holds the name view for an item in the grid of remaining columns.
     */
    private static class MoreViewHolder extends RecyclerView.ViewHolder {

        private TextView nameTv;

        MoreViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.item_more_tv);
        }

    }

    /**
     * Holds the name text and the delete icon; onBindViewHolder sets the icon's visibility for
     * each position.
     */
    private static class MineViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTv;
        private ImageView deleteIv;


        MineViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.item_name_tv);
            deleteIv = itemView.findViewById(R.id.item_delete_iv);
        }
    }

}
