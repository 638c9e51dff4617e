/*
 * Lists light apps found by a search, each with an icon, a name and an add button. Pressing add
 * publishes the chosen app on RxBus and closes the screen. This hands the pick back to whichever
 * subscriber listens on that tag.
 */
package com.eldero.android.product.qcb.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.ArrayList;
import java.util.List;

public class CalendarSearchListAdapter extends RecyclerView.Adapter<CalendarSearchListAdapter.ViewHolder>{

    private List<LightAppBean> list = new ArrayList<>();
    /**
     * Keeps the caller's list itself rather than a copy and redraws. A null list would make
     * getItemCount throw.
     */
    public void setData(List<LightAppBean> datas){
        list = datas;
        notifyDataSetChanged();

    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_calendar_search,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The default app image stays in place until the icon from getIconpath loads.
        Glide.with(holder.itemView.getContext())
                .load(list.get(position).getIconpath())
                .apply(new RequestOptions().placeholder(R.drawable.app_default))
                .into(holder.img);
        holder.app_name.setText(list.get(position).getAppname());
        // The item is posted under the "select" tag before the activity finishes, so the
        // subscriber gets it as the search screen closes. The cast requires the row's context to
        // be an Activity.
        holder.add.setOnClickListener(v->{
            RxBus.getInstance().post("select",list.get(position));
            ((Activity)holder.itemView.getContext()).finish();
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder{

        ImageView img;
        TextView app_name;
        TextView add;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.image);
            app_name = itemView.findViewById(R.id.app_name);
            add = itemView.findViewById(R.id.add);
        }
    }
}
