/*
 * Renders one calendar-summary card inside a vlayout DelegateAdapter, showing today's month and
 * day as a heading plus at most the first two entries of the list, each with a coloured dot and a
 * name. getItemCount is fixed at 1, so the card appears even when the list is empty, and in that
 * case both entry rows are hidden. setData replaces the list, turning null into an empty list, and
 * redraws. A tap anywhere on the card is passed to the optional Click callback together with the
 * item's Context.
 */
package com.eldero.android.product.qcb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.qcb.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class MessageCalendarAdapter extends DelegateAdapter.Adapter<MessageCalendarAdapter.ViewHolder> {
    private List<MessageBean.FwrlBean.FwrlData> list = new ArrayList<>();

    public void setData(List<MessageBean.FwrlBean.FwrlData> list) {
        // Null becomes an empty list so the size checks in onBindViewHolder can run without a null
        // check.
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A single-item helper matches getItemCount, which always returns 1.
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public MessageCalendarAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageCalendarAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_message_calendar, parent, false));
    }

    private Click click;

    public void setOnClick(Click click) {
        this.click = click;
    }

    @Override
    public void onBindViewHolder(@NonNull MessageCalendarAdapter.ViewHolder holder, int position) {
        // Visibility follows the count: 0 entries hides both rows, 1 shows only the first, and 2
        // or more shows both. Entries after the second are never displayed.
        holder.root1.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        holder.root2.setVisibility(list.size() >= 2 ? View.VISIBLE : View.GONE);

        if (list.size() >= 2) {
            // Type "1" gets the blue dot; any other type gets the orange one, including null,
            // since equals is called on the literal.
            holder.point1.setBackground("1".equals(list.get(0).getType()) ? holder.itemView.getContext().getDrawable(R.drawable.circle_bg_blue)
                    : holder.itemView.getContext().getDrawable(R.drawable.circle_bg_orange));
            holder.point2.setBackground("1".equals(list.get(1).getType()) ? holder.itemView.getContext().getDrawable(R.drawable.circle_bg_blue)
                    : holder.itemView.getContext().getDrawable(R.drawable.circle_bg_orange));
            holder.matter1.setText(list.get(0).getItemname());
            holder.matter2.setText(list.get(1).getItemname());
        } else if (list.size() > 0) {
            holder.point1.setBackground("1".equals(list.get(0).getType()) ? holder.itemView.getContext().getDrawable(R.drawable.circle_bg_blue)
                    : holder.itemView.getContext().getDrawable(R.drawable.circle_bg_orange));
            holder.matter1.setText(list.get(0).getItemname());
        }

        // The callback is optional; while none is set, taps do nothing.
        holder.root.setOnClickListener(v -> {
            if (click != null) click.onClick(holder.itemView.getContext());
        });

    }

    @Override
    public int getItemCount() {
        // Always one card, whatever the list size.
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView date, matter1, matter2;
        View point1, point2;
        LinearLayout root, root1, root2;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date);
            root = itemView.findViewById(R.id.root);
            point1 = itemView.findViewById(R.id.point1);
            point2 = itemView.findViewById(R.id.point2);
            matter1 = itemView.findViewById(R.id.matter1);
            matter2 = itemView.findViewById(R.id.matter2);
            root1 = itemView.findViewById(R.id.root1);
            root2 = itemView.findViewById(R.id.root2);
            // The date is computed once, when the holder is created, not on each bind. Indices 5–6
            // and 8–9 are read as month and day, which requires formatDate2 to produce a
            // yyyy-MM-dd layout.
            String date1 = TimeUtils.formatDate2(System.currentTimeMillis());
            date.setText(itemView.getContext().getString(R.string.message_date, date1.substring(5, 7), date1.substring(8, 10)));
        }
    }

    /**
     * Gives the host the card's Context so it can react to a tap.
     */
    public interface Click {
        void onClick(Context context);
    }
}
