/*
 * Grid of candidate apps, each tile showing a name and an icon; tapping a tile reports the app
 * through OnAdd and removes it from the grid. setData leaves out apps whose name matches a
 * subscribed entry's name, using the list stored by setSubList. setSubList must therefore be
 * called before setData for the filter to apply.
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
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.qcb.bean.MySubscribeEntity;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SubscribeUpdateAppListItemAdapter extends RecyclerView.Adapter<SubscribeUpdateAppListItemAdapter.ViewHolder>{

    private List<LightAppBean> list = new ArrayList<>();

    private List<MySubscribeEntity.DataBean.ListBean> temp = new ArrayList<>();

    private OnAdd add;

    void setOnAddClick(OnAdd add) {
        this.add = add;
    }

    /**
     * Removes from the passed list itself, comparing ListBean names with LightAppBean appnames by
     * equals, so a subscribed entry with a null name throws. For example, subscribed [A] and apps
     * [A, B, C] leave the grid showing [B, C].
     */
    public void setData(List<LightAppBean> list) {
        // Drop apps that are already subscribed
        if (temp.size() > 0) {
            for (MySubscribeEntity.DataBean.ListBean listBean : temp) {
                // Removing through the iterator avoids the ConcurrentModificationException that
                // list.remove inside the loop would raise.
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    LightAppBean appsBean = (LightAppBean) iterator.next();
                    if (listBean.getName().equals(appsBean.getAppname())) {
                        iterator.remove();
                    }
                }
            }
        }

        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Only stores the list; apps already passed to setData are not filtered again.
     */
    void setSubList(List<MySubscribeEntity.DataBean.ListBean> list) {
        this.temp = list;
        notifyDataSetChanged();
    }


    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_subscribe_update_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        holder.title.setText(list.get(position).getAppname() + "\n");
        Glide.with(holder.itemView.getContext()).load(list.get(position).getIconpath()).apply(new RequestOptions().placeholder(R.drawable.app_default)).into(holder.image);

        holder.root.setOnClickListener(v -> {
            if (add != null) {
                // The listener runs before removal so it receives the tapped app; reversing the
                // order would report the next app, or fail on the last tile.
                add.onAdd(list.get(position));
            }
            // position is the index captured at bind time. notifyDataSetChanged rebinds every
            // tile, so later taps use fresh indices.
            list.remove(position);
            notifyDataSetChanged();
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView image;
        RelativeLayout root;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            image = view.findViewById(R.id.image);
            root = view.findViewById(R.id.root);
        }
    }

    public interface OnAdd {
        void onAdd(LightAppBean appsBean);
    }
}
