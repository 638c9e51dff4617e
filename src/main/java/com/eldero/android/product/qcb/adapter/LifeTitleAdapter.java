/*
 * Tracks one selected title in a row of ResourceBean titles and redraws only the rows whose state
 * changes. setData resets the selection to the first row. A tap moves selected to the tapped row
 * and rebinds the old and new rows. It then reports that row's resource id and name to the
 * listener, if one is set.
 */
package com.eldero.android.product.qcb.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.databinding.AdapterLifeTitleBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of column titles; the selected one shows its line. A click selects the title and passes its
 * resource id and name to the listener.
 */
public class LifeTitleAdapter extends RecyclerView.Adapter<LifeTitleAdapter.TitleViewHolder> {

    private List<ResourceBean> list = new ArrayList<>();
    /**
     * Index of the highlighted row; onBindViewHolder compares each position against it.
     */
    private int selected = 0;
    private OnTitleClickListener listener;

    public interface OnTitleClickListener {
        void onTitleClick(String channelId, String title);
    }

    public void setListener(OnTitleClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<ResourceBean> list) {
        // Stored as given, so the list must not be null: getItemCount calls size on it.
        this.list = list;
        selected = 0;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TitleViewHolder(AdapterLifeTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder holder, int position) {
        ResourceBean bean = list.get(position);
        holder.binding.title.setText(bean.getResourceName());
        holder.binding.title.setSelected(position == selected);
        holder.binding.line.setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            int old = selected;
            // Uses the holder's current position rather than the position captured at bind time.
            // Example: with selected 0, tapping row 3 rebinds rows 0 and 3, so row 0 hides its
            // line and row 3 shows it.
            selected = holder.getAdapterPosition();
            notifyItemChanged(old);
            notifyItemChanged(selected);
            if (listener != null) {
                listener.onTitleClick(bean.getResourceId(), bean.getResourceName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        final AdapterLifeTitleBinding binding;

        TitleViewHolder(AdapterLifeTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
