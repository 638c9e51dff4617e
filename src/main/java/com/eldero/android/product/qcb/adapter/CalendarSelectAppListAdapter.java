/*
 * Shows resource groups as titled sections, each holding a four-column grid of its apps.
 * onBindViewHolder sets the section title and hands the group's app list to the row's own
 * CalendarGridAdapter.
 */
package com.eldero.android.product.qcb.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.databinding.AdapterSubscribeAppListBinding;

import java.util.ArrayList;
import java.util.List;

public class CalendarSelectAppListAdapter extends RecyclerView.Adapter<CalendarSelectAppListAdapter.AppViewHolder> {
    /**
     * setData stores the caller's list by reference. It must not be null, since getItemCount reads
     * its size.
     */
    private List<ResourceBean> list = new ArrayList<>();

    public void setData(List<ResourceBean> listData) {
        list = listData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new AppViewHolder(AdapterSubscribeAppListBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int i) {
        holder.binding.title.setText(list.get(i).getResourceName());
        holder.gridAdapter.setData(list.get(i).getApps());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class AppViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each holder owns one grid adapter created along with it, so a recycled row reuses that
         * adapter and only its data changes on rebind.
         */
        CalendarGridAdapter gridAdapter = new CalendarGridAdapter();
        AdapterSubscribeAppListBinding binding;

        public AppViewHolder(AdapterSubscribeAppListBinding itemViewBinding) {
            super(itemViewBinding.getRoot());
            binding = itemViewBinding;
            binding.grid.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
            binding.grid.setAdapter(gridAdapter);
        }
    }
}
