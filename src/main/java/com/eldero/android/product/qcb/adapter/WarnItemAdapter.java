/*
 * Lists reminder items in one of two modes chosen by isDay: a set of specific dates, or a day of
 * each month. Bind writes the item name and a time line. A tap opens CalendarWarnUpdateActivity
 * with the item's fields plus the time. setData replaces the list and the mode together and
 * redraws all items.
 */
package com.eldero.android.product.qcb.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.qcb.activity.CalendarWarnUpdateActivity;
import com.eldero.android.product.qcb.bean.AllWarnBean;

import java.util.ArrayList;
import java.util.List;

public class WarnItemAdapter extends RecyclerView.Adapter<WarnItemAdapter.ViewHolder> {

    /**
     * Replaced by reference in setData; the list is not copied.
     */
    private List<AllWarnBean.DataBean> list = new ArrayList<>();
    /**
     * Applies to every row at once. It decides both the time text and which value goes into the
     * "time" extra.
     */
    private boolean isDay = true;

    public void setData(List<AllWarnBean.DataBean> list, boolean isDay) {
        this.list = list;
        this.isDay = isDay;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_all_warn_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.title.setText(list.get(i).getItemname());
        StringBuilder builder = new StringBuilder();
        if (isDay) {
            builder.reverse();
            // onedata is a comma-separated string of numeric timestamps. Each one is formatted as
            // yyyy年MM月dd日 and followed by "；", and deleteCharAt then drops the final separator.
            // Two timestamps give "date1；date2".
            for (String s : list.get(i).getOnedata().split(",")) {
                builder.append(TimeUtils.formatDate(Long.parseLong(s), "yyyy年MM月dd日")).append("；");
            }
            builder.deleteCharAt(builder.length() - 1);
        } else {
            builder.reverse();
            // Monthly mode shows the every_month string filled with mdata.
            builder.append(viewHolder.itemView.getContext().getString(R.string.every_month, list.get(i).getMdata()));
        }
        viewHolder.time.setText(builder);
        viewHolder.root.setOnClickListener(v -> {
            Intent intent = new Intent(viewHolder.itemView.getContext(), CalendarWarnUpdateActivity.class);
            intent.putExtra("title", list.get(i).getTitle());
            intent.putExtra("isDay", isDay);
            intent.putExtra("app_name", list.get(i).getItemname());
            intent.putExtra("app_id", list.get(i).getItemid());
            intent.putExtra("pngUrl", list.get(i).getPngUrl());
            intent.putExtra("url", list.get(i).getUrl());
            intent.putExtra("remark", list.get(i).getPs());
            intent.putExtra("type", list.get(i).getType());
            intent.putExtra("iid", list.get(i).getIid());
            // Day mode sends the joined date text as displayed, trimmed. Monthly mode sends the
            // raw mdata.
            intent.putExtra("time", isDay ? viewHolder.time.getText().toString().trim() : list.get(i).getMdata());
            viewHolder.itemView.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title, time;
        RelativeLayout root;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            root = itemView.findViewById(R.id.root);
        }
    }
}
