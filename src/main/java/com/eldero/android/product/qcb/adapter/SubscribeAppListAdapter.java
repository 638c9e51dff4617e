/*
 * Shows titled sections of apps, each with its own nested LifeGridAdapter in a four-column grid.
 * setData replaces the section list and redraws. On each bind, the section's apps are passed to
 * that holder's grid adapter, so recycled holders receive the newly bound section's apps.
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

public class SubscribeAppListAdapter extends RecyclerView.Adapter<SubscribeAppListAdapter.AppViewHolder> {

    private List<ResourceBean> list = new ArrayList<>();

    public void setData(List<ResourceBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SubscribeAppListAdapter.AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SubscribeAppListAdapter.AppViewHolder(AdapterSubscribeAppListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SubscribeAppListAdapter.AppViewHolder holder, int position) {
        holder.binding.title.setText(list.get(position).getResourceName());
        // Runs on every bind, because a recycled holder may last have shown a different section.
        holder.gridAdapter.setData(list.get(position).getApps());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class AppViewHolder extends RecyclerView.ViewHolder {

        /**
         * One grid adapter per holder, created with it and reused across rebinds.
         */
        LifeGridAdapter gridAdapter = new LifeGridAdapter();
        AdapterSubscribeAppListBinding binding;


        AppViewHolder(AdapterSubscribeAppListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Four columns here, compared with three in the life-app list rows.
            binding.grid.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
            binding.grid.setAdapter(gridAdapter);

        }

    }
}
