/*
 * Shows a column's apps as icon-and-name cells. setData replaces the list and redraws everything,
 * and onBindViewHolder fills each cell and wires its click. A click posts the app on RxBus under
 * "select" and closes the hosting Activity, so whatever subscribed to that tag receives the
 * choice.
 */
package com.eldero.android.product.qcb.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.databinding.AdapterLifeGridItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of a column's apps in the reminder's app chooser: a tapped app is posted on RxBus under
 * "select" and the chooser closes, as CalendarSearchListAdapter does for search results.
 */
public class CalendarGridAdapter extends RecyclerView.Adapter<CalendarGridAdapter.ViewHolder> {

    private List<LightAppBean> list = new ArrayList<>();

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<LightAppBean> list) {
        // A null list becomes empty, so getItemCount and onBindViewHolder never see null.
        this.list = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(AdapterLifeGridItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LightAppBean bean = list.get(position);
        holder.binding.title.setText(bean.getAppname());
        // Loads the app's icon path, showing app_default while it loads.
        Glide.with(holder.itemView.getContext()).load(bean.getIconpath()).apply(new RequestOptions().placeholder(R.drawable.app_default)).into(holder.binding.image);
        holder.binding.root.setOnClickListener(v -> {
            // Posting comes before finish so the choice is sent before the chooser closes; the
            // item's context must be an Activity or the cast throws.
            RxBus.getInstance().post("select", bean);
            ((Activity) holder.itemView.getContext()).finish();
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final AdapterLifeGridItemBinding binding;

        ViewHolder(AdapterLifeGridItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
