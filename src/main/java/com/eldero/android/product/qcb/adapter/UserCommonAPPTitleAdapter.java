/*
 * Shows resource names as a row of tabs, with one tab selected at a time. The selected position is
 * held in last and drawn through setSelected on bind. Tapping a tab makes it the selection,
 * redraws all tabs and hands that resource's app list to the optional OnItemClick listener.
 */
package com.eldero.android.product.qcb.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.ArrayList;
import java.util.List;

public class UserCommonAPPTitleAdapter extends RecyclerView.Adapter<UserCommonAPPTitleAdapter.ViewHolder> {

    private OnItemClick click;
    private List<ResourceBean> list = new ArrayList<>();
    /**
     * Position of the selected tab. It starts at 0 and is only reset when setData receives a
     * different list object.
     */
    private int last = 0;

    public void setData(List<ResourceBean> list) {
        // Each bind of UserCommonAPPAdapter passes its list again and keeps the choice; new data
        // starts at the first tab.
        if (this.list != list) {
            last = 0;
        }
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClick click) {
        this.click = click;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_mine_common_app_title, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        RecyclerView.LayoutParams linearLayout = (RecyclerView.LayoutParams) viewHolder.title.getLayoutParams();
        // With 1 to 3 tabs, the width is split evenly with dp2px(12) gaps at both ends and between
        // tabs. For 2 tabs: (screen − 3*dp2px(12)) / 2. With 4 or more tabs, each tab is a quarter
        // of screen − dp2px(60), so four fit across the width.
        if (list.size() < 4 && list.size() > 0) {
            linearLayout.width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(12) * (list.size() + 1)) / list.size();
        } else {
            linearLayout.width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(60)) / 4;
        }
        viewHolder.title.setLayoutParams(linearLayout);
        viewHolder.title.setSelected(last == i);
        viewHolder.title.setText(list.get(i).getResourceName());
        // notifyDataSetChanged redraws every tab so the previous one loses its selected state.
        // Tapping a tab that is already selected still fires the listener again.
        viewHolder.title.setOnClickListener(v -> {
            last = i;
            notifyDataSetChanged();
            if (click != null) {
                click.onClick(list.get(i).getApps());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The listener receives getApps() of the tapped resource. It is package-private, so only code
     * in this package can implement it.
     */
    interface OnItemClick{
        void onClick(List<LightAppBean> list);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }
}
