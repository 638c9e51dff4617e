/*
 * Adapter base that leaves view types, bindings and holders to the subclass and keeps only the
 * item list and one click listener. onCreateViewHolder passes the inflated binding to getHolder,
 * and onBindViewHolder fills the row and sets its click handler.
 */
package com.eldero.android.complat.base;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over view bindings: the subclass inflates a binding per view type and wraps it in
 * a BaseHolder; a tap on a row reports the row's item and position to the item listener.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {

    protected List<T> mInfos = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(Object data, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyRefresh(List<T> infos) {
        // The given list itself is kept, not copied. Null becomes an empty list, so getItemCount
        // never fails.
        mInfos = infos == null ? new ArrayList<>() : infos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getHolder(getBinding(LayoutInflater.from(parent.getContext()), parent, viewType), viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<T> holder, int position) {
        holder.setData(mInfos.get(position), position);
        // The listener is set again on every bind. The position is read at click time rather than
        // captured, because rows may have moved since binding, and NO_POSITION (a row being
        // removed) is ignored.
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(mInfos.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    public abstract BaseHolder<T> getHolder(ViewBinding viewBinding, int viewType);

    protected abstract ViewBinding getBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType);
}
