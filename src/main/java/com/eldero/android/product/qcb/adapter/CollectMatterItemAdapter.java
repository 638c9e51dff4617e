/*
 * Lists collected MatterBean entries by their collect name and, on a tap, opens QCBWebViewActivity
 * on a fixed web page for that entry. setMatterList replaces the list and refreshes every row.
 * Binding reads the name for the row title and the collect id for the page.
 */
package com.eldero.android.product.qcb.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.product.databinding.AdapterCollectItemBinding;
import com.eldero.android.product.qcb.activity.QCBWebViewActivity;
import com.eldero.android.product.qcb.bean.MatterCollectBean;

import java.util.ArrayList;
import java.util.List;

public class CollectMatterItemAdapter extends RecyclerView.Adapter<CollectMatterItemAdapter.ViewHolder> {
    /**
     * Empty until setMatterList is called. The list passed there is stored by reference and must
     * be non-null for getItemCount.
     */
    private List<MatterCollectBean.MatterBean> list = new ArrayList<>();
    
    public void setMatterList(List<MatterCollectBean.MatterBean> list){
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
        viewHolder.binding.title.setText(list.get(i).getCollectname());
    
        // The collect id is used twice: it is appended as the rowGuid query value of the page URL
        // and passed as the last argument after the ROW_GUID key. The collect name becomes the
        // page title.
        viewHolder.binding.root.setOnClickListener(view -> QCBWebViewActivity.intentActivity(viewHolder.itemView.getContext(), "https://app.city.example/pub/jmas/jmasbucket/jmopen_files/webapp/html5/qcbbsxq/index.html?rowGuid=" + list.get(i).getCollectid(), list.get(i).getCollectname(),"","2","ROW_GUID",list.get(i).getCollectid()));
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
