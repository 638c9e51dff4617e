/*
 * Lists weather warnings as a linear vlayout section. Each item shows a fixed heading, the issue
 * content and the signal type, with "暂无" standing in when a value is empty. The issue time is
 * reformatted for display. A tap on any item opens the same WeatherWarningListActivity.
 */
package com.eldero.android.product.qcb.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.databinding.AdapterMessageWeatherWarningBinding;
import com.eldero.android.product.qcb.activity.WeatherWarningListActivity;
import com.eldero.android.product.qcb.bean.WeatherWarningBean;

import java.util.ArrayList;
import java.util.List;

public class WeatherWarningAdapter extends DelegateAdapter.Adapter<WeatherWarningAdapter.ViewHolder> {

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
        return new ViewHolder(AdapterMessageWeatherWarningBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.binding.title.setText("天气预警");
        viewHolder.binding.itemName.setText(viewHolder.itemView.getContext()
                .getString(R.string.weather_warning_name, StringUtils.isEmpty(list.get(i).getiSSUECONTENT()) ? "暂无" : list.get(i).getiSSUECONTENT()));
        viewHolder.binding.status.setText(viewHolder.itemView.getContext()
                .getString(R.string.weather_warning_status, StringUtils.isEmpty(list.get(i).getsIGNALTYPE()) ? "暂无" : list.get(i).getsIGNALTYPE()));
        // The issue time is read as a compact digit string: characters 0–4 are the year, then two
        // each for month, day, hour and minute. "YYYYMMDDhhmm" becomes "YYYY-MM-DD hh:mm". The
        // string needs at least 12 characters, and anything after the 12th is dropped. Empty or
        // null shows "暂无".
        String t = list.get(i).getiSSUETIME();
        viewHolder.binding.time.setText(!StringUtils.isEmpty(t) ? t.substring(0, 4) + "-" + t.substring(4, 6) +
                "-" + t.substring(6, 8) + " " + t.substring(8, 10) + ":" + t.substring(10, 12) : "暂无");
        viewHolder.binding.root.setOnClickListener(v -> {
            // No item data is passed, so every row opens the same full list screen.
            WeatherWarningListActivity.intent(viewHolder.binding.root.getContext());
        });
    }

    @Override
    public int getItemCount() {
        // A null list, possible through setData(null), counts as zero items.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        AdapterMessageWeatherWarningBinding binding;

        public ViewHolder(AdapterMessageWeatherWarningBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
