/*
 * Renders info-item search hits as a single vlayout section: the outer adapter always reports one
 * row, a card holding a title, a nested vertical list and an empty-state view. setData swaps the
 * list and triggers a rebind. Each bind chooses between the list and the empty view and hands the
 * current list to a new inner row adapter. Each inner row shows the item's title with its image
 * hidden, and a tap passes the item to ListIntentMethod with the source tag "search".
 */
package com.eldero.android.product.component.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.databinding.AdapterSearchAppListBinding;
import com.eldero.android.product.databinding.AdapterSearchCommonBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * One-row section listing matched info items; a tap opens the item by its type.
 */
public class SearchInfoAdapter extends DelegateAdapter.Adapter<SearchInfoAdapter.ViewHolder> {
    /**
     * Never null: setData maps null to an empty list, so onBindViewHolder can call isEmpty without
     * a check.
     */
    private List<InfoBean> list = new ArrayList<>();

    /**
     * The given list is kept by reference, not copied; notifyDataSetChanged makes the single
     * section row rebind with the new contents.
     */
    public void setData(List<InfoBean> list) {
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // SingleLayoutHelper lays out exactly one item, matching getItemCount.
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(AdapterSearchCommonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // List and empty view are exclusive: an empty list hides the list and shows noData, and
        // the more link stays hidden in this section either way.
        holder.binding.list.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        holder.binding.more.setVisibility(View.GONE);
        holder.binding.noData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        // The empty message is built from the title text, which the ViewHolder constructor sets,
        // so the title is already in place when this runs.
        holder.binding.noDataText.setText(holder.itemView.getContext().getString(R.string.search_no_data, holder.binding.title.getText().toString()));
        // A new inner adapter on every bind, sharing the same list object rather than a copy.
        holder.binding.list.setAdapter(new InfoRowAdapter(list));
    }

    @Override
    public int getItemCount() {
        // Always one row, even with no results, so the empty state still has a place to appear.
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        AdapterSearchCommonBinding binding;

        ViewHolder(@NonNull AdapterSearchCommonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Title and layout manager are set once per holder, not on every bind.
            binding.title.setText(itemView.getContext().getString(R.string.search_info));
            binding.list.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }
    }

    private static class InfoRowAdapter extends RecyclerView.Adapter<InfoRowAdapter.RowHolder> {
        private final List<InfoBean> rows;

        InfoRowAdapter(List<InfoBean> rows) {
            this.rows = rows;
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(AdapterSearchAppListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            InfoBean info = rows.get(position);
            holder.binding.image.setVisibility(View.GONE);
            holder.binding.title.setText(info.getInfotitle());
            // The listener captures this row's item, so a tap opens the item that was bound here
            // rather than whatever sits at the position later.
            holder.binding.root.setOnClickListener(v ->
                    ListIntentMethod.intentActivity(holder.itemView.getContext(), info, "search"));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        static class RowHolder extends RecyclerView.ViewHolder {
            final AdapterSearchAppListBinding binding;

            RowHolder(AdapterSearchAppListBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
