/*
 * Shows a single notice row in a vlayout section, with up to two title lines taken from a list
 * handed in at construction. Tapping anywhere on the row calls the registered OnClickListener,
 * which takes no arguments.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.databinding.InfolistItemNoticeBinding;

import java.util.List;

public class InfoListNoticeAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private LayoutHelper mLayoutHelper;
    private OnClickListener mListener;
    /**
     * Held by reference with no setter, so new titles reach the view only when the owner changes
     * this list and notifies the adapter.
     */
    private List<String> titles;

    public InfoListNoticeAdapter(LayoutHelper layoutHelper,List<String> titles) {
        mLayoutHelper = layoutHelper;
        this.titles = titles;
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NoticeHolder(InfolistItemNoticeBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((NoticeHolder)holder).setData(titles);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        // The whole notice block is one item, whatever the number of titles.
        return 1;
    }

    class NoticeHolder extends RecyclerView.ViewHolder {

        InfolistItemNoticeBinding binding;

        public NoticeHolder(InfolistItemNoticeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The listener field is read at tap time, so setOnClickListener works even after
            // holders have been created.
            itemView.setOnClickListener(v -> {
                if(mListener!=null){
                    mListener.onClick();
                }
            });
        }

        public void setData(List<String> titles) {
          // One title shows the first line and hides the second. Two or more show the first two
          // and ignore the rest. An empty list leaves both views as they were last set.
          if(titles.size()==1){
              binding.itemTitleOneTv.setVisibility(View.VISIBLE);
              binding.itemTitleTwoTv.setVisibility(View.GONE);
              binding.itemTitleOneTv.setText(titles.get(0));
          }else if(titles.size()>=2){
              binding.itemTitleOneTv.setVisibility(View.VISIBLE);
              binding.itemTitleTwoTv.setVisibility(View.VISIBLE);
              binding.itemTitleOneTv.setText(titles.get(0));
              binding.itemTitleTwoTv.setText(titles.get(1));
          }

        }
    }

    public interface OnClickListener{
        void onClick();
    }
}
