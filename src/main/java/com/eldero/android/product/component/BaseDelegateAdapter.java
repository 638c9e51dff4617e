/*
 * Runs one vlayout block. A subclass supplies the row binding and a BaseHolder for it, while this
 * class keeps the item list, returns the fixed LayoutHelper, binds each holder to its item and
 * forwards taps. notifyRefresh replaces the list and notifyMore appends to it, and each is
 * followed by a full rebind.
 */
package com.eldero.android.product.component;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.base.BaseHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One block of a vlayout page over view bindings: the subclass inflates the row binding and wraps
 * it in a BaseHolder; a tap on a row reports its item and position.
 */
public abstract class BaseDelegateAdapter<T, B extends ViewBinding> extends DelegateAdapter.Adapter<BaseHolder<T>> {

    public interface OnItemClickListener<T> {
        void onItemClick(T data, int position);
    }

    private final LayoutHelper mLayoutHelper;
    /**
     * notifyRefresh keeps the caller's list itself and notifyMore then adds into that same list,
     * so the list must be mutable and changes by either side are shared.
     */
    protected List<T> mInfos = new ArrayList<>();
    private OnItemClickListener<T> mOnItemClickListener;

    public BaseDelegateAdapter(LayoutHelper layoutHelper) {
        mLayoutHelper = layoutHelper;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public List<T> getInfos() {
        return mInfos;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyRefresh(List<T> infos) {
        // Null becomes an empty list, so getItemCount and notifyMore never see null.
        mInfos = infos == null ? new ArrayList<>() : infos;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyMore(List<T> infos) {
        if (infos != null) {
            mInfos.addAll(infos);
        }
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public BaseHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getHolder(getBinding(LayoutInflater.from(parent.getContext()), parent), viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<T> holder, int position) {
        holder.setData(mInfos.get(position), position);
        // The listener is read at tap time, so one set after binding still gets taps. The position
        // is also read then, because the bound one may be stale after inserts, and NO_POSITION,
        // for a row being removed, is ignored.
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

    public abstract BaseHolder<T> getHolder(ViewBinding mBinding, int layoutType);

    protected abstract B getBinding(LayoutInflater inflater, ViewGroup parent);
}
