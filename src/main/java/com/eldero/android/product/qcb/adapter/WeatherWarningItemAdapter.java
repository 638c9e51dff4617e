/*
 * Lists weather warnings as a linear vlayout section, showing only each one's issue content.
 * Tapping an item opens WeatherWarningContentActivity for that warning. setData replaces the list
 * by reference and redraws all items.
 */
package com.eldero.android.product.qcb.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.eldero.android.product.databinding.AdapterWeatherWarningItemBinding;
import com.eldero.android.product.qcb.activity.WeatherWarningContentActivity;
import com.eldero.android.product.qcb.bean.WeatherWarningBean;

import java.util.ArrayList;
import java.util.List;

public class WeatherWarningItemAdapter extends DelegateAdapter.Adapter<WeatherWarningItemAdapter.ViewHolder> {

    private List<WeatherWarningBean> list = new ArrayList<>();

    public void setData(List<WeatherWarningBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(AdapterWeatherWarningItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.binding.tvTitle.setText(list.get(i).getiSSUECONTENT());
        // Passes the whole WeatherWarningBean at the bound position to the content screen.
        viewHolder.binding.root.setOnClickListener(v -> WeatherWarningContentActivity.intent(viewHolder.binding.root.getContext(), list.get(i)));
    }

    @Override
    public int getItemCount() {
        // A null list from setData(null) counts as zero items.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        AdapterWeatherWarningItemBinding binding;

        public ViewHolder(AdapterWeatherWarningItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
