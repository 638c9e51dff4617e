/*
 * Renders the entries of a single CalendarBean as a list of icon-and-title cells. setData swaps
 * the bean and redraws. Tapping a cell opens that entry's url in QCBWebViewActivity, titled with
 * the entry's item name.
 */
package com.eldero.android.product.qcb.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.complat.extensions.ContextExtKt;
import com.eldero.android.product.R;
import com.eldero.android.product.qcb.activity.QCBWebViewActivity;
import com.eldero.android.product.qcb.bean.CalendarBean;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.ViewHolder>{

    /**
     * Starts as an empty bean so getItemCount can run before setData. setData expects a non-null
     * bean, since getItemCount dereferences it.
     */
    private CalendarBean bean = new CalendarBean();
    public void setData(CalendarBean calendarBean){
        bean = calendarBean;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_calendar,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(bean.getData().get(position).getTitle());
        // Type "1" draws the title blue and any other type draws it yellow. A null type throws.
        holder.name.setTextColor(bean.getData().get(position).getType().equals("1") ? ContextExtKt.getColor(holder.itemView.getContext(), R.color.blue_00B7F4,null): ContextExtKt.getColor(holder.itemView.getContext(), R.color.yellow_F18A15,null));
        // The default app image is shown while Glide loads the entry's picture.
        Glide.with(holder.itemView.getContext())
                .load(bean.getData().get(position).getPngUrl())
                .apply(new RequestOptions().placeholder(R.drawable.app_default))
                .into(holder.image);
        holder.root.setOnClickListener(v->{
            QCBWebViewActivity.intentActivity(holder.itemView.getContext(),bean.getData().get(position).getUrl(),bean.getData().get(position).getItemname());
        });
    }

    @Override
    public int getItemCount() {
        // A bean whose data is null counts as zero rows rather than failing.
        return bean.getData() == null? 0 : bean.getData().size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        ImageView image;
        TextView name;
        RelativeLayout root;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            root = itemView.findViewById(R.id.root);
        }
    }
}
