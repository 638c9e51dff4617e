/*
 * Shows a grid of columns, one icon and name per cell, and passes taps to an optional listener.
 * Each holder's view binding is inflated once in onCreateViewHolder and refilled from the list
 * entry in onBindViewHolder. The tap handler is attached once per holder there too, so it looks up
 * the listener and the position when the tap happens instead of capturing them.
 */
package com.eldero.android.product.component.column.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.listener.MyRecyclerListener;
import com.eldero.android.product.databinding.ColumnLevelItemBinding;

import java.util.List;

/***
 *   二级栏目网格：图标与名称，点击打开该栏目
 ***/
public class ColumnLevelAdapter extends RecyclerView.Adapter<ColumnLevelAdapter.LevelHolder> {

    /**
     * The caller's list itself is held. A null list counts as empty in getItemCount, so
     * onBindViewHolder is then never asked for a row.
     */
    private final List<ResourceBean> list;
    private MyRecyclerListener.ItemClickListener mOnItemClickListener;

    public ColumnLevelAdapter(List<ResourceBean> list) {
        this.list = list;
    }

    public void setOnItemClickListener(MyRecyclerListener.ItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public LevelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LevelHolder holder = new LevelHolder(ColumnLevelItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        // Reading mOnItemClickListener at tap time means a listener set after the cells were built
        // still receives taps.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.OnItemClickListener(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull LevelHolder holder, int position) {
        ResourceBean bean = list.get(position);
        holder.binding.itemLevelTv.setText(bean.getResourceName());
        // Icon loading goes to LoaderUtils, with the same drawable given as placeholder and as
        // error image.
        new LoaderUtils.Builder()
                .into(holder.binding.itemLevelIv)
                .load(bean.getCateimgUrl())
                .placeholder(R.drawable.general_default_imagebg2_1)
                .error(R.drawable.general_default_imagebg2_1)
                .show();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class LevelHolder extends RecyclerView.ViewHolder {
        final ColumnLevelItemBinding binding;

        LevelHolder(ColumnLevelItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
