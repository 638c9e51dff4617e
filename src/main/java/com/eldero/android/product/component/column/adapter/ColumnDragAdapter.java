/*
 * Shows two sections in one RecyclerView: a header with the user's columns, then a header with the
 * other columns. It moves ResourceBean items between the sections and within the user's section.
 * Taps and long presses are wired once per holder and read the holder's position when they fire,
 * while onBindViewHolder only fills text and icons from the two lists and isEditMode. Each move
 * changes the lists in place and tells the listener, using indexes into the user's list, not
 * adapter positions.
 */
package com.eldero.android.product.component.column.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.helper.ItemDragHelperCallback;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.databinding.ColumnManagerMineHeaderItemBinding;
import com.eldero.android.product.databinding.ColumnManagerMineItemBinding;
import com.eldero.android.product.databinding.ColumnManagerMoreHeaderItemBinding;
import com.eldero.android.product.databinding.ColumnManagerMoreItemBinding;

import java.util.ArrayList;
import java.util.List;

/***
 *   栏目管理网格：上方“我的栏目”（可编辑、删除、拖动排序），下方“更多栏目”（点击添加）
 ***/
public class ColumnDragAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ItemDragHelperCallback.OnItemMoveListener {

    /**
     * deleteColumn and addColumn are called before the lists change, and moveColumn after. Every
     * position passed is an index into the user's list.
     */
    public interface OnMyChannelItemClickListener {
        void onItemClick(View view, int position);

        void addColumn(ResourceBean resourceBean);

        void deleteColumn(int position);

        void moveColumn(int fromPosition, int targetpos);
    }

    private static final int TYPE_MY_HEADER = 0;
    private static final int TYPE_MY = 1;
    private static final int TYPE_OTHER_HEADER = 2;
    private static final int TYPE_OTHER = 3;
    /** Rows before the first of mine: its header. */
    private static final int COUNT_PRE_MY = 1;

    private final Context mContext;
    /**
     * Used only to start a drag on a long press; the moves that follow come back through
     * onItemMove.
     */
    private final ItemTouchHelper mItemTouchHelper;
    /**
     * Both lists are held by reference and changed in place, so the caller's lists change along
     * with them. The constructor stores them as given, so neither may be null.
     */
    private List<ResourceBean> mMyChannelItems;
    private List<ResourceBean> mOtherChannelItems;
    private OnMyChannelItemClickListener mChannelItemClickListener;
    /**
     * Starts false. The header toggles it and a long press on a column sets it, and setting new
     * lists leaves it unchanged.
     */
    private boolean isEditMode;

    public ColumnDragAdapter(Context context, ItemTouchHelper helper, List<ResourceBean> myChannelItems,
                             List<ResourceBean> otherChannelItems) {
        mContext = context;
        mItemTouchHelper = helper;
        mMyChannelItems = myChannelItems;
        mOtherChannelItems = otherChannelItems;
    }

    public void setOnMyChannelItemClickListener(OnMyChannelItemClickListener listener) {
        mChannelItemClickListener = listener;
    }

    public List<ResourceBean> getmMyChannelItems() {
        return mMyChannelItems;
    }

    public void setmMyChannelItems(List<ResourceBean> myChannelItems) {
        // Null becomes an empty list, and every row is rebound because all positions after the
        // user's columns shift.
        mMyChannelItems = myChannelItems == null ? new ArrayList<>() : myChannelItems;
        notifyDataSetChanged();
    }

    public List<ResourceBean> getmOtherChannelItems() {
        return mOtherChannelItems;
    }

    public void setmOtherChannelItems(List<ResourceBean> otherChannelItems) {
        mOtherChannelItems = otherChannelItems == null ? new ArrayList<>() : otherChannelItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 of the user's columns, position 0 is TYPE_MY_HEADER, 1 to 3 are TYPE_MY, 4 is
        // TYPE_OTHER_HEADER and 5 onward are TYPE_OTHER. With none, position 1 is the other
        // header, and the count is both lists plus 2.
        if (position == 0) {
            return TYPE_MY_HEADER;
        } else if (position == mMyChannelItems.size() + COUNT_PRE_MY) {
            return TYPE_OTHER_HEADER;
        } else if (position > 0 && position < mMyChannelItems.size() + COUNT_PRE_MY) {
            return TYPE_MY;
        }
        return TYPE_OTHER;
    }

    @Override
    public int getItemCount() {
        return mMyChannelItems.size() + mOtherChannelItems.size() + 2;
    }

    /** The first columns (BaseConfig.CANDELETECOLUMNNUM) stay: they are neither deleted nor moved. */
    private boolean isFixed(int myIndex) {
        // Works on indexes into the user's list, not adapter positions. If CANDELETECOLUMNNUM were
        // 2, indexes 0 and 1 would be fixed.
        return myIndex < BaseConfig.CANDELETECOLUMNNUM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case TYPE_MY_HEADER: {
                MyHeaderHolder holder = new MyHeaderHolder(ColumnManagerMineHeaderItemBinding.inflate(inflater, parent, false));
                // Toggling rebinds every row, so the header text and each delete icon follow the
                // new mode.
                holder.binding.editTv.setOnClickListener(v -> {
                    isEditMode = !isEditMode;
                    notifyDataSetChanged();
                });
                return holder;
            }
            case TYPE_MY: {
                MyHolder holder = new MyHolder(ColumnManagerMineItemBinding.inflate(inflater, parent, false));
                holder.itemView.setOnClickListener(v -> {
                    // The position is read when the tap fires. A stale or NO_POSITION value gives
                    // an index outside the list, and the tap is dropped.
                    int myIndex = holder.getAdapterPosition() - COUNT_PRE_MY;
                    if (myIndex < 0 || myIndex >= mMyChannelItems.size()) {
                        return;
                    }
                    // In edit mode, a tap removes a column that is not fixed and does nothing on a
                    // fixed one. Outside edit mode, the listener gets the list index.
                    if (isEditMode) {
                        if (!isFixed(myIndex)) {
                            moveMyToOther(myIndex);
                        }
                    } else if (mChannelItemClickListener != null) {
                        mChannelItemClickListener.onItemClick(v, myIndex);
                    }
                });
                // A long press always enters edit mode, even on a fixed column, but only a column
                // that is not fixed starts a drag.
                holder.itemView.setOnLongClickListener(v -> {
                    int myIndex = holder.getAdapterPosition() - COUNT_PRE_MY;
                    if (!isEditMode) {
                        isEditMode = true;
                        notifyDataSetChanged();
                    }
                    if (!isFixed(myIndex)) {
                        mItemTouchHelper.startDrag(holder);
                    }
                    // Returning true consumes the press, so no click follows it.
                    return true;
                });
                return holder;
            }
            case TYPE_OTHER_HEADER:
                return new OtherHeaderHolder(ColumnManagerMoreHeaderItemBinding.inflate(inflater, parent, false));
            default: {
                OtherHolder holder = new OtherHolder(ColumnManagerMoreItemBinding.inflate(inflater, parent, false));
                holder.itemView.setOnClickListener(v -> {
                    // Subtracts the user's columns, their header and the other header, so with 3
                    // of the user's columns, position 5 is index 0 of the others.
                    int otherIndex = holder.getAdapterPosition() - mMyChannelItems.size() - COUNT_PRE_MY - 1;
                    if (otherIndex >= 0 && otherIndex < mOtherChannelItems.size()) {
                        moveOtherToMy(otherIndex);
                    }
                });
                return holder;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHeaderHolder) {
            ((MyHeaderHolder) holder).binding.editTv.setText(isEditMode ? "完成" : "编辑");
            ((MyHeaderHolder) holder).binding.myColumnHintTv.setText(isEditMode ? "拖动排序" : "点击进入栏目");
        } else if (holder instanceof MyHolder) {
            int myIndex = position - COUNT_PRE_MY;
            ColumnManagerMineItemBinding binding = ((MyHolder) holder).binding;
            binding.itemNameTv.setText(mMyChannelItems.get(myIndex).getResourceName());
            // INVISIBLE keeps the icon's space, so cells keep their size when edit mode changes.
            binding.itemDeleteIv.setVisibility(isEditMode && !isFixed(myIndex) ? View.VISIBLE : View.INVISIBLE);
        } else if (holder instanceof OtherHolder) {
            int otherIndex = position - mMyChannelItems.size() - COUNT_PRE_MY - 1;
            ((OtherHolder) holder).binding.itemMoreTv.setText(mOtherChannelItems.get(otherIndex).getResourceName());
        }
    }

    /** A column of mine goes to the top of the others; the listener is told first. */
    private void moveMyToOther(int myIndex) {
        // Called while the column is still in the list, at the index it is about to be removed
        // from.
        if (mChannelItemClickListener != null) {
            mChannelItemClickListener.deleteColumn(myIndex);
        }
        ResourceBean bean = mMyChannelItems.remove(myIndex);
        // Inserted at the top of the others, so it appears right after their header.
        mOtherChannelItems.add(0, bean);
        // A full rebind, because the other header and every row after the removed one shift by
        // one.
        notifyDataSetChanged();
    }

    /** Another column goes to the end of mine; the listener is told first. */
    private void moveOtherToMy(int otherIndex) {
        // Read before removal, so the listener gets the bean while it is still in the other list.
        ResourceBean bean = mOtherChannelItems.get(otherIndex);
        if (mChannelItemClickListener != null) {
            mChannelItemClickListener.addColumn(bean);
        }
        mOtherChannelItems.remove(otherIndex);
        mMyChannelItems.add(bean);
        notifyDataSetChanged();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        int from = fromPosition - COUNT_PRE_MY;
        int to = toPosition - COUNT_PRE_MY;
        // A move onto a header, into the other section, or from or to a fixed column is dropped,
        // and the lists, the view and the listener are left unchanged.
        if (from < 0 || to < 0 || from >= mMyChannelItems.size() || to >= mMyChannelItems.size()
                || isFixed(from) || isFixed(to)) {
            return;
        }
        // Removing and then inserting shifts the columns in between: A, B, C, D moved from 3 to 1
        // becomes A, D, B, C.
        ResourceBean bean = mMyChannelItems.remove(from);
        mMyChannelItems.add(to, bean);
        // notifyItemMoved takes adapter positions while the listener gets list indexes. A move
        // notice instead of a full rebind lets the drag carry on with the same view.
        notifyItemMoved(fromPosition, toPosition);
        if (mChannelItemClickListener != null) {
            mChannelItemClickListener.moveColumn(from, to);
        }
    }

    static class MyHeaderHolder extends RecyclerView.ViewHolder {
        final ColumnManagerMineHeaderItemBinding binding;

        MyHeaderHolder(ColumnManagerMineHeaderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        final ColumnManagerMineItemBinding binding;

        MyHolder(ColumnManagerMineItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class OtherHeaderHolder extends RecyclerView.ViewHolder {
        OtherHeaderHolder(ColumnManagerMoreHeaderItemBinding binding) {
            super(binding.getRoot());
        }
    }

    static class OtherHolder extends RecyclerView.ViewHolder {
        final ColumnManagerMoreItemBinding binding;

        OtherHolder(ColumnManagerMoreItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
