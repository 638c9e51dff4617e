/*
 * Shows a plain list of column names, with an optional click callback for each item. notifyChanged
 * replaces the whole contents, keeping the caller's list by reference and putting an empty list in
 * place of null, so binding and counting never meet a null list.
 */
package com.eldero.android.product.component.column.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.listener.MyRecyclerListener;

import java.util.ArrayList;
import java.util.List;

public class ColumnMultiAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so the adapter shows nothing until notifyChanged supplies data.
     */
    private List<ResourceBean> list = new ArrayList<>();

    private MyRecyclerListener.ItemClickListener mOnItemClickListener;

    /**
     * Must be set before holders are created, because handleMoreOnClick attaches a listener only
     * if one exists at that time.
     */
    public void setOnItemClickListener(MyRecyclerListener.ItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 通知改变
     */
    public void notifyChanged(List<ResourceBean> changelist) {
        // Null becomes a fresh empty list. Any other list is kept by reference, so later edits to
        // it show only after another notification.
        if (changelist == null) {
            list = new ArrayList<>();
        } else {
            list = changelist;
        }
        notifyDataSetChanged();
    }

    /**
     * 获取栏目数量
     */
    public int getColumnList() {
        // Gives the same count as getItemCount, and returns 0 if the list is null.
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.column_mulit_item, parent, false);
        MulitHolder holder = new MulitHolder(view);
        handleMoreOnClick(holder);
        return holder;
    }

    /**
     * 处理下方 更多栏目 点击事件
     */
    private void handleMoreOnClick(final MulitHolder holder) {
        if (mOnItemClickListener != null) {
            // The position is read when the click happens, so it matches the holder's current
            // place after updates.
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.OnItemClickListener(v, holder.getLayoutPosition()));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ResourceBean entity = list.get(position);
        ((MulitHolder) holder).titleTv.setText(entity.getResourceName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private static class MulitHolder extends RecyclerView.ViewHolder {
        private TextView titleTv;

        MulitHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.item_mult_tv);
        }
    }
}
