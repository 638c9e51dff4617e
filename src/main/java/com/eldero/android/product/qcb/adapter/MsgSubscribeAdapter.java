/*
 * Lists subscribable apps as vlayout linear rows, each showing the app name and an on/off checkbox
 * image taken from its subscription state. Taps go to OnItemClickListener with the entry and its
 * position, and the adapter itself changes nothing. A new state therefore appears only after
 * setData is called with updated data, since that is the adapter's only redraw.
 */
package com.eldero.android.product.qcb.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.databinding.AdapterMsgSubscribeItemBinding;
import com.eldero.android.product.qcb.bean.MsgSubscribeBean;

import java.util.ArrayList;
import java.util.List;

public class MsgSubscribeAdapter extends DelegateAdapter.Adapter<MsgSubscribeAdapter.ViewHolder> {

    private List<MsgSubscribeBean.SubscribeBean> list = new ArrayList<>();

    public void setData(List<MsgSubscribeBean.SubscribeBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterMsgSubscribeItemBinding binding = AdapterMsgSubscribeItemBinding.inflate(LayoutInflater.from(parent
                .getContext()), parent, false);

        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.tvName.setText(list.get(position).getAppName());
        // State 0 shows the off checkbox; any other value, 1 for example, shows the on checkbox.
        holder.binding.ivState.setImageResource(list.get(position).getSubscriptionState() == 0 ? R.drawable.checkbox_setting_off : R.drawable.checkbox_setting_on);
        holder.binding.root.setOnClickListener(v -> {
            // The listener must be set before rows are tapped; it gets the entry and index
            // captured at bind time.
            onItemClickListener.onItemClick(list.get(position), position);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        AdapterMsgSubscribeItemBinding binding;

        public ViewHolder(@NonNull AdapterMsgSubscribeItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    /**
     * Shared by all rows; setting a new listener affects taps on rows that are already bound.
     */
    public OnItemClickListener onItemClickListener;

    public void setOnClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        /**
         * Receives the tapped subscription and its position so the caller can act on it and
         * refresh through setData.
         */
        void onItemClick(final MsgSubscribeBean.SubscribeBean subscribeBean, final int postion);
    }
}
