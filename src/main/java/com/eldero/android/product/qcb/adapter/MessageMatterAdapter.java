/*
 * Lists pending matters as vlayout linear rows, each showing a title, item name, status and time,
 * and opens the entry's URL in QCBWebViewActivity when a row is tapped. setData replaces the list
 * and redraws every row.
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
import com.eldero.android.product.databinding.AdapterMessageMatterBinding;
import com.eldero.android.product.qcb.activity.QCBWebViewActivity;
import com.eldero.android.product.qcb.bean.MessageTempBean;

import java.util.ArrayList;
import java.util.List;

public class MessageMatterAdapter extends DelegateAdapter.Adapter<MessageMatterAdapter.ViewHolder> {

    private List<MessageTempBean> list = new ArrayList<>();

    public void setData(List<MessageTempBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A linear helper stacks one row per list entry.
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public MessageMatterAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterMessageMatterBinding binding = AdapterMessageMatterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MessageMatterAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageMatterAdapter.ViewHolder holder, int position) {
        holder.binding.title.setText(list.get(position).getTitle());
        // An empty or missing item name, status or time each shows the placeholder "暂无". Name and
        // status pass through format strings, while the time is shown as it is.
        holder.binding.itemName.setText(holder.itemView.getContext().getString(R.string.calendar_item_name
                , StringUtils.isEmpty(list.get(position).getItemName()) ? "暂无" : list.get(position).getItemName()));
        holder.binding.status.setText(holder.itemView.getContext().getString(R.string.calendar_status
                , StringUtils.isEmpty(list.get(position).getStatus()) ? "暂无" : list.get(position).getStatus()));
        holder.binding.time.setText(!StringUtils.isEmpty(list.get(position).getTime())
                ? list.get(position).getTime() : "暂无");
        // The lambda reads the list at the bind-time position when tapped. That is only valid
        // because the list changes solely through setData, which rebinds all rows.
        holder.binding.root.setOnClickListener(v -> {
            QCBWebViewActivity.intentActivity(holder.itemView.getContext(), list.get(position).getUrl(), list.get(position).getTitle());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        AdapterMessageMatterBinding binding;

        public ViewHolder(@NonNull AdapterMessageMatterBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

}
