/*
 * Shows message-centre subscription messages as vlayout linear rows, styles each one by its read
 * flag, and passes taps to a listener. onBindViewHolder first sets colours, typeface and the
 * unread dot. It then fills in the text, using "暂无" for empty fields. Finally it sets the bottom
 * margin so that only the last row gets extra space. setData replaces the list and redraws every
 * row. setOnClickListener has to be called before any row is tapped, because the click lambda
 * calls the listener directly.
 */
package com.eldero.android.product.qcb.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.databinding.AdapterMsgCenterSubscribeBinding;
import com.eldero.android.product.qcb.bean.MsgCenterSubsribeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心订阅消息
 */
public class MsgCenterSubscribeAdapter extends DelegateAdapter.Adapter<MsgCenterSubscribeAdapter.ViewHolder> {

    private List<MsgCenterSubsribeBean.MsgBean> list = new ArrayList<>();

    public void setData(List<MsgCenterSubsribeBean.MsgBean> list) {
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
        AdapterMsgCenterSubscribeBinding binding = AdapterMsgCenterSubscribeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MsgCenterSubscribeAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only isRead == 1 counts as read. Read rows use grey #999999 everywhere and hide the dot;
        // unread rows use the darker #333333 and #666666 text and show the dot.
        boolean isRead = list.get(position).getIsRead() == 1;
        holder.binding.title.setTextColor(isRead ? Color.parseColor("#999999") : Color.parseColor("#333333"));
        holder.binding.itemName.setTextColor(isRead ? Color.parseColor("#999999") : Color.parseColor("#333333"));
        // Set on every bind, so recycled holders always show the item name in bold.
        holder.binding.itemName.setTypeface(Typeface.DEFAULT_BOLD);
        holder.binding.status.setTextColor(isRead ? Color.parseColor("#999999") : Color.parseColor("#666666"));
        holder.binding.time.setTextColor(Color.parseColor("#999999"));
        holder.binding.tvMsgPoint.setVisibility(isRead ? View.GONE : View.VISIBLE);

        // The app name "其他" is displayed as "系统消息"; every other name is shown unchanged.
        holder.binding.title.setText("其他".equals(list.get(position).getAppName()) ? "系统消息" : list.get(position).getAppName());
        holder.binding.itemName.setText(holder.itemView.getContext().getString(R.string.msg_center_suscribe_name
                , StringUtils.isEmpty(list.get(position).getTitle()) ? "暂无" : list.get(position).getTitle()));
        holder.binding.status.setText(holder.itemView.getContext().getString(R.string.msg_center_suscribe_content
                , StringUtils.isEmpty(list.get(position).getContent()) ? "暂无" : list.get(position).getContent()));
        holder.binding.time.setText(!StringUtils.isEmpty(list.get(position).getSendTime())
                ? list.get(position).getSendTime() : "暂无");

        holder.binding.root.setOnClickListener(v -> {
            // The position is captured at bind time; the listener receives that entry and index.
            onItemClickListener.onItemClick(list.get(position), position);
        });
        // Both branches reset the margin because holders are recycled. A holder that last served
        // as the final row (12dp) would otherwise keep that gap in the middle of the list. Setting
        // the params again makes the change take effect.
        if (position == list.size() - 1) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.binding.root.getLayoutParams();
            layoutParams.bottomMargin = DensityUtils.dp2px(12);
            holder.binding.root.setLayoutParams(layoutParams);
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.binding.root.getLayoutParams();
            layoutParams.bottomMargin = 0;
            holder.binding.root.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        AdapterMsgCenterSubscribeBinding binding;

        public ViewHolder(@NonNull AdapterMsgCenterSubscribeBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }


    /**
     * Shared by every row's click lambda; it holds whatever listener was set last.
     */
    public OnItemClickListener onItemClickListener;

    public void setOnClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the tapped message and its index in the current list.
     */
    public interface OnItemClickListener {

        void onItemClick(MsgCenterSubsribeBean.MsgBean subscribeBean, int position);


    }
}
