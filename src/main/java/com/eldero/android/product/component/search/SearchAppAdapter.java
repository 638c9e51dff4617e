/*
 * Shows app search results as one collapsible card. The card has a title, up to three apps in a
 * nested list handled by SearchAppListAdapter, a more toggle when there are over three, and a
 * no-data message when there are none. flag records whether the card is expanded, and each bind
 * resets it to collapsed.
 */
package com.eldero.android.product.component.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.databinding.AdapterSearchCommonBinding;

import java.util.ArrayList;
import java.util.List;

public class SearchAppAdapter extends DelegateAdapter.Adapter<SearchAppAdapter.ViewHolder> {
    /**
     * One nested adapter reused across binds; each bind hands it either the first three apps or
     * the full list.
     */
    private SearchAppListAdapter appListAdapter;
    private List<SearchBean.ApplistBean> list = new ArrayList<>();
    private int flag = 0;

    public SearchAppAdapter() {
        appListAdapter = new SearchAppListAdapter();
    }

    public void setData(List<SearchBean.ApplistBean> list) {
        if (list != null) {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterSearchCommonBinding binding = AdapterSearchCommonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.binding.list.setVisibility(list != null && list.size() != 0 ? View.VISIBLE : View.GONE);

        // Example: five apps show the list and the more button; three apps show the list without
        // more; zero apps show only the no-data message.
        holder.binding.more.setVisibility(list != null && list.size() > 3 ? View.VISIBLE : View.GONE);

        holder.binding.noData.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);

        // The message is formatted with the title text, which the holder sets once in its
        // constructor.
        holder.binding.noDataText.setText(holder.itemView.getContext().getString(R.string.search_no_data, holder.binding.title.getText().toString()));

        // A fresh bind starts collapsed.
        this.flag = 0;
        holder.binding.more.setText(holder.itemView.getContext().getString(R.string.all_look));
        // subList(0, 3) is a view of the first three entries, so no new list is built.
        appListAdapter.setData(list.size() > 3 ? list.subList(0, 3) : list);
        holder.binding.list.setAdapter(appListAdapter);

        holder.binding.more.setOnClickListener(v -> {
            // Expanding gives the nested adapter the full list. Collapsing reruns
            // onBindViewHolder, which restores the first three apps and the collapsed label.
            if (flag == 0) {
                holder.binding.more.setText(holder.itemView.getContext().getString(R.string.load_lit));
                appListAdapter.setData(list);
                this.flag = 1;
            } else {
                holder.binding.more.setText(holder.itemView.getContext().getString(R.string.all_look));
                onBindViewHolder(holder, position);
                this.flag = 0;
            }
        });
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        AdapterSearchCommonBinding binding;

        public ViewHolder(@NonNull AdapterSearchCommonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.title.setText(itemView.getContext().getString(R.string.search_app));
            binding.list.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }
    }
}
