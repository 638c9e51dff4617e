/*
 * Shows a RecyclerView list of InfoBean titles, one AdapterCollectItemBinding row each, and opens
 * ListIntentMethod.intentActivity for the tapped bean with an empty third argument. setInfoList
 * swaps in the whole list and redraws every row, so it is the only way rows change.
 */
package com.eldero.android.product.qcb.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.databinding.AdapterCollectItemBinding;

import java.util.ArrayList;
import java.util.List;

public class CollectInfoItemAdapter extends RecyclerView.Adapter<CollectInfoItemAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 before setInfoList is called. The list given later
     * is kept by reference, not copied, and must not be null because getItemCount calls size() on
     * it.
     */
    private List<InfoBean> list = new ArrayList<>();
    
    public void setInfoList(List<InfoBean> list){
        this.list = list;
        notifyDataSetChanged();
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(AdapterCollectItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }
    
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.binding.title.setText(list.get(i).getInfotitle());
    
        // The listener captures the bind position i and looks up list.get(i) only when the row is
        // tapped.
        viewHolder.binding.root.setOnClickListener(view -> ListIntentMethod.intentActivity(viewHolder.itemView.getContext(), list.get(i), ""));
    }
    
    @Override
    public int getItemCount() {
        return list.size();
    }
    
    static class ViewHolder extends RecyclerView.ViewHolder {
        AdapterCollectItemBinding binding;
        
        public ViewHolder(@NonNull AdapterCollectItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
