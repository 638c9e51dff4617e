/*
 * One vlayout item holding two horizontal lists: section titles in UserCommonAPPTitleAdapter and
 * one section's apps in UserCommonAPPListAdapter. setData drops sections whose spec is other, card
 * or subscribe. Clicking a title puts that section's apps in the app list. Both nested adapters
 * are created once as fields and reattached on every bind.
 */
package com.eldero.android.product.qcb.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.widget.SpaceItemDecoration;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserCommonAPPAdapter extends DelegateAdapter.Adapter<UserCommonAPPAdapter.ViewHolder>{

    /**
     * Sections left after setData's filter; the title adapter receives this list on each bind.
     */
    private List<ResourceBean> list = new ArrayList<>();

    private UserCommonAPPTitleAdapter titleAdapter = new UserCommonAPPTitleAdapter();

    private UserCommonAPPListAdapter appAdapter = new UserCommonAPPListAdapter();

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    /**
     * Shows no apps when no section is left after filtering. The first remaining section's apps
     * are shown at the start.
     */
    public void setData(List<ResourceBean> list) {
        // Removes sections from the caller's list itself, and a null spec throws. For example,
        // specs [other, app, card, news] leave [app, news], and the app list starts with the app
        // section's apps.
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            ResourceBean resourceBean = (ResourceBean) iterator.next();
            if (resourceBean.getSpec().equals("other") || resourceBean.getSpec().equals("card") || resourceBean.getSpec().equals("subscribe")) {
                iterator.remove();
            }
        }
        appAdapter.setData(list.isEmpty() ? new ArrayList<>() : list.get(0).getApps());
        this.list = list;
        notifyDataSetChanged();

    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mine_common_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        // Data and click listener are set again on each bind.
        titleAdapter.setData(list);

        titleAdapter.setOnItemClick(apps -> {
            appAdapter.setData(apps);
        });

        holder.title.setAdapter(titleAdapter);
        holder.app.setAdapter(appAdapter);

    }

    @Override
    public int getItemCount() {
        // Always one item, since all content lives in the two nested lists.
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView title;
        RecyclerView app;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_list);
            app = itemView.findViewById(R.id.app_list);

            // Each RecyclerView gets its own LinearLayoutManager, because one manager can serve
            // only a single RecyclerView.
            LinearLayoutManager titleManager = new LinearLayoutManager(itemView.getContext());
            titleManager.setOrientation(RecyclerView.HORIZONTAL);

            LinearLayoutManager listManager = new LinearLayoutManager(itemView.getContext());
            listManager.setOrientation(RecyclerView.HORIZONTAL);

            title.setLayoutManager(titleManager);
            // Only the title list gets a SpaceItemDecoration, built with 12dp converted to pixels;
            // the app list has none.
            title.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(12)));

            app.setLayoutManager(listManager);
        }
    }
}
