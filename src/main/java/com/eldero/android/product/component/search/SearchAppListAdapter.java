/*
 * Lists app results as rows with an icon and a name, and opens an app's page in QCBWebViewActivity
 * when its row is tapped. SearchAppAdapter supplies the list through setData, which replaces it
 * and redraws every row.
 */
package com.eldero.android.product.component.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.databinding.AdapterSearchAppListBinding;
import com.eldero.android.product.qcb.activity.QCBWebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchAppListAdapter extends RecyclerView.Adapter<SearchAppListAdapter.ViewHolder> {
    /**
     * Starts empty, so the list reports no rows until setData. setData expects a non-null list
     * because getItemCount reads its size.
     */
    private List<SearchBean.ApplistBean> list = new ArrayList<>();

    public SearchAppListAdapter() {

    }

    public void setData(List<SearchBean.ApplistBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterSearchAppListBinding binding = AdapterSearchAppListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Glide shows the app_default drawable while the icon loads.
        Glide.with(holder.itemView.getContext())
                .load(list.get(position).getIconurl())
                .apply(new RequestOptions().placeholder(R.drawable.app_default))
                .into(holder.binding.image);
        holder.binding.title.setText(list.get(position).getName());

        holder.binding.root.setOnClickListener(v -> {
            // The fifth argument depends on fwusertype as text: a value such as 2 gives "0", while
            // 0 or empty text gives "4". The raw value is also passed as the last argument.
            QCBWebViewActivity.intentActivity(holder.itemView.getContext(), list.get(position).getUrl(),
              list.get(position).getName(), "",
             !StringUtils.isEmpty(""+list.get(position).getFwusertype())&&!"0".equals(""+list.get(position).getFwusertype())? "0" : "4", "USER_CHOICE", String.valueOf(list.get(position).getFwusertype()));
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list, so three entries in collapsed mode give three rows.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        AdapterSearchAppListBinding binding;

        public ViewHolder(@NonNull AdapterSearchAppListBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }
}
