/*
 * Editable list of chosen entries showing icon and name, with a delete control on entries after
 * the first four and reordering through itemMove. setAdd appends an entry. A delete removes the
 * entry and passes the remaining list to OnDeleteClick. getList returns the live list so a caller
 * can read the current order.
 */
package com.eldero.android.product.qcb.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.product.R;
import com.eldero.android.product.databinding.AdapterSubscribeUpdateTopBinding;
import com.eldero.android.product.qcb.bean.MySubscribeEntity;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SubscribeUpdateTopAdapter extends RecyclerView.Adapter<SubscribeUpdateTopAdapter.ViewHolder>{

    private List<MySubscribeEntity.DataBean.ListBean> list = new ArrayList<>();

    private OnDeleteClick deleteClick;

    public void setDelete(OnDeleteClick deleteClick) {
        this.deleteClick = deleteClick;
    }

    public void setData(List<MySubscribeEntity.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list given to setData, so the caller's list grows too.
     */
    public void setAdd(MySubscribeEntity.DataBean.ListBean listBean) {
        list.add(listBean);
        notifyDataSetChanged();
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new ViewHolder(AdapterSubscribeUpdateTopBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        // Positions 0 to 3 get no delete control; with six entries, only positions 4 and 5 can be
        // deleted.
        holder.binding.delete.setVisibility(position > 3?View.VISIBLE:View.GONE);
        Glide.with(holder.itemView.getContext()).load(list.get(position).getIconUrl()).apply(new RequestOptions().placeholder(R.drawable.app_default)).into(holder.binding.image);
        holder.binding.text.setText(list.get(position).getName());

        holder.binding.delete.setOnClickListener(v -> {
            // removeFromSelected reads the holder's position at click time, not the bind position,
            // so a delete still hits the right entry after moves.
            removeFromSelected(holder);
        });

        holder.binding.root.setOnLongClickListener(v -> {
            notifyDataSetChanged();
            return true;
        });
    }

    public List<MySubscribeEntity.DataBean.ListBean> getList() {
        return list;
    }

    private void removeFromSelected(@NotNull ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // The final notifyDataSetChanged rebinds every row, so delete visibility is recomputed for
        // the shifted positions; deleting position 4 of six moves the old position 5 to 4, which
        // is still deletable.
        holder.binding.delete.setVisibility(View.GONE);
        notifyItemRemoved(position);
        list.remove(position);
        if (deleteClick != null) {
            // The listener receives the live list itself, already without the deleted entry.
            deleteClick.onDeleteClick(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Set by itemMove and never reset in this class, so a caller can check it to learn that the
     * order changed.
     */
    public boolean isMove = false;

    /**
     * Adjacent swaps shift every item between start and end by one rather than exchanging the two
     * ends; [A, B, C, D] moved from 0 to 2 becomes [B, C, A, D].
     */
    public void itemMove(int start, int end) {
        isMove = true;
        if (start < end) {
            for (int i = start; i < end; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else {
            for (int i = start; i > end; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        // A single notifyItemMoved matches that shift, so the list animates one move.
        notifyItemMoved(start, end);
    }

    @Override
    public int getItemCount() {
        return list == null?0:list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public AdapterSubscribeUpdateTopBinding binding;

        public ViewHolder(AdapterSubscribeUpdateTopBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnDeleteClick {
        void onDeleteClick(List<MySubscribeEntity.DataBean.ListBean> list);
    }
}
