/*
 * Draws one tab per resource group, each half the screen wide, with the selected tab marked and
 * underlined. Tapping a tab moves the selection and redraws every tab. It then passes that group's
 * app list to the registered listener.
 */
package com.eldero.android.product.qcb.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.ArrayList;
import java.util.List;

public class CardTitleAdapter extends RecyclerView.Adapter<CardTitleAdapter.ViewHolder> {
    private List<ResourceBean> list = new ArrayList<>();
    /**
     * Index of the selected tab, starting at the first one. setData moves it back to the first
     * tab.
     */
    private int last = 0;
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_card_title,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The selected state and the underline are both driven by last, so only the tab at that
        // index shows them.
        holder.card.setSelected(last==position);
        holder.line.setVisibility(last==position ? View.VISIBLE : View.GONE);
        holder.card.setText(list.get(position).getResourceName());
        holder.root.setOnClickListener(v->{
            // The whole list is redrawn because both the old and the new selected tab change.
            last = position;
            notifyDataSetChanged();
            // Taps work without a listener; the selection still moves.
            if(click!=null){
                click.onClick(list.get(position).getApps());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setData(List<ResourceBean> titleBeans){
        list = titleBeans;
        // The reset to the first tab does not notify the listener; only taps do.
        last = 0;
        notifyDataSetChanged();
    }

    static class ViewHolder extends  RecyclerView.ViewHolder{

        LinearLayout root;
        TextView card;
        View line;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            card = itemView.findViewById(R.id.card);
            line = itemView.findViewById(R.id.line);
            // Requires the root to be the item view laid out directly in the RecyclerView. Setting
            // it to half the screen width fits two tabs across; for example, a 1080 px screen
            // gives 540 px tabs.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) root.getLayoutParams();
            params.width = ScreenUtils.getScreenWidth()/2;
            root.setLayoutParams(params);
        }
    }
    /**
     * Set through setOnItemClick; it may stay null, in which case taps only move the selection.
     */
    private OnItemClick click;
    public void setOnItemClick(OnItemClick onItemClicks){
        click = onItemClicks;
    }

    public interface OnItemClick{
        void onClick(List<LightAppBean> appBeans);
    }
}
