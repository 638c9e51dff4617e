/*
 * Renders every hot-search keyword as a tag inside one flow layout that fills a single vlayout
 * row. setData swaps the list and rebinds that row. onBindViewHolder rebuilds the tags and wires
 * each one to the OnClick listener, which receives the tapped keyword.
 */
package com.eldero.android.product.component.search;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.extensions.ContextExtKt;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.databinding.AdapterSearchHotBinding;

import java.util.ArrayList;
import java.util.List;

public class HotSearchAdapter extends DelegateAdapter.Adapter<HotSearchAdapter.ViewHolder> {
    /**
     * Starts empty, so a bind before setData draws no tags. setData replaces this reference with
     * the caller's list.
     */
    private List<String> list = new ArrayList<>();
    private OnClick onClick;

    public HotSearchAdapter() {

    }

    public void setData(List<String> list){
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * May be set after binding, because each tag reads the field at click time; while the listener
     * is null, taps do nothing.
     */
    public void setOnClick(OnClick onClick){
        this.onClick = onClick;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterSearchHotBinding binding = AdapterSearchHotBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // a rebound holder still carries the tags of its previous bind
        holder.binding.flow.removeAllViews();
        // One TextView per keyword, so with three keywords the flow holds exactly three tags after
        // each bind.
        for (int i = 0; i < list.size(); i++) {
            int index = i;
            TextView  textView = new TextView(holder.itemView.getContext());
            textView.setText(list.get(i));
            // 10dp of horizontal and 5dp of vertical padding, converted to pixels so tags keep the
            // same size across screen densities.
            textView.setPadding(DensityUtils.dp2px(10),DensityUtils.dp2px(5),DensityUtils.dp2px(10),DensityUtils.dp2px(5));
            textView.setTextSize(12);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ContextExtKt.getColor(holder.itemView.getContext(),R.color.list_title_color,null));//list_title_color
            textView.setBackgroundColor(ContextExtKt.getColor(holder.itemView.getContext(),R.color.gray_f5f5f5,null));
            textView.setOnClickListener(view -> {
                if (onClick != null){
                    onClick.onClick(list.get(index));
                }
            });
            holder.binding.flow.addView(textView);
        }
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the list size, because the keywords live inside that row and
        // are not separate items.
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        AdapterSearchHotBinding binding;

        public ViewHolder(@NonNull AdapterSearchHotBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            // Gaps are set once per holder because they do not depend on the data: 15dp between
            // tags on a line and 12dp between lines.
            binding.flow.setHorizontalSpacing(DensityUtils.dp2px(15));
            binding.flow.setVerticalSpacing(DensityUtils.dp2px(12));
        }
    }

    public interface OnClick{
        void onClick(String content);
    }
}
