/*
 * Adds a single title row to a vlayout DelegateAdapter list. The row is placed by the LayoutHelper
 * passed in and shows the text given at construction. The title stays fixed for the adapter's
 * lifetime because there is no setter, so a different title needs a new adapter.
 */
package com.eldero.android.product.component.column.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.databinding.ColumnTitleItemBinding;

/**
 * 栏目标题适配器
 */
public class ColumnTitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private String title;
    protected LayoutHelper mLayoutHelper;

    public ColumnTitleAdapter(LayoutHelper layoutHelper, String title) {
        this.mLayoutHelper = layoutHelper;
        this.title = title;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row: the title.
        return 1;
    }

    @Nullable
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout asks for this helper to place the block; returning the helper from the
        // constructor lets the caller decide how this block is laid out.
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View binding inflates the item layout and holds its views, so TitleHolder needs no
        // findViewById.
        ColumnTitleItemBinding titleItemBinding = ColumnTitleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TitleHolder(titleItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type check skips binding for any other holder type instead of throwing a
        // ClassCastException.
        if (holder instanceof TitleHolder) {
            TitleHolder viewHolder = (TitleHolder) holder;
            viewHolder.setData(title);
        }
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        ColumnTitleItemBinding binding;

        public TitleHolder(@NonNull ColumnTitleItemBinding columnTitleItemBinding) {
            super(columnTitleItemBinding.getRoot());
            binding = columnTitleItemBinding;
        }

        public void setData(String title) {
            binding.columnTitleTv.setText(title);
        }
    }
}
