/*
 * Shows app sections, each with a title and a four-column grid whose own
 * SubscribeUpdateAppListItemAdapter lists the section's apps. The subscribed list from
 * setSubscribeData goes to each grid before its apps, so the grid can leave out apps already
 * subscribed. Add taps in any grid are forwarded to this adapter's OnAdd listener.
 */
package com.eldero.android.product.qcb.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.databinding.AdapterSubscribeUpdateAppItemBinding;
import com.eldero.android.product.qcb.bean.MySubscribeEntity;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class SubscribeUpdateAppListAdapter extends RecyclerView.Adapter<SubscribeUpdateAppListAdapter.AppViewHolder>{

    private List<ResourceBean> list = new ArrayList<>();

    /**
     * Subscribed entries, passed by reference to each nested grid adapter on bind.
     */
    private List<MySubscribeEntity.DataBean.ListBean> temp = new ArrayList<>();

    private OnAdd add;

    public void setOnAddClick(OnAdd add) {
        this.add = add;
    }

    public void setData(List<ResourceBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setSubscribeData(List<MySubscribeEntity.DataBean.ListBean> list) {
        this.temp = list;
        notifyDataSetChanged();
    }

    @NonNull
    @NotNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new AppViewHolder(AdapterSubscribeUpdateAppItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull AppViewHolder holder, int position) {
        holder.binding.title.setText(list.get(position).getResourceName());
        if (list.size() > 0) {
            // Must come before setData, because the grid filters apps against the subscribed list
            // only inside its setData.
            holder.gridAdapter.setSubList(temp);
            holder.gridAdapter.setData(list.get(position).getApps());
            holder.binding.grid.setAdapter(holder.gridAdapter);
        }

        // Set again on every bind so a recycled holder's grid reports adds to the current
        // listener.
        holder.gridAdapter.setOnAddClick(appsBean -> {
            if (add != null) {
                add.onAdd(appsBean);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class AppViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each holder owns its grid adapter, so grids of different rows keep separate app lists.
         */
        SubscribeUpdateAppListItemAdapter gridAdapter = new SubscribeUpdateAppListItemAdapter();
        AdapterSubscribeUpdateAppItemBinding binding;

        AppViewHolder(AdapterSubscribeUpdateAppItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Four tiles per grid row.
            binding.grid.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
        }
    }

    public interface OnAdd {
        void onAdd(LightAppBean appsBean);
    }
}
