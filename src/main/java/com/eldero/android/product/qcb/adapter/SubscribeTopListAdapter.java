/*
 * Lists subscribed entries one per row with icon and name, and adds a collapse row at the end when
 * the list is non-empty. Tapping an ordinary row opens its URL in QCBWebViewActivity, and
 * long-pressing it opens SubscribeUpdateActivity. Tapping the last row calls the OnBackClick
 * listener. setData needs a Context to resolve the collapse row's drawable and label.
 */
package com.eldero.android.product.qcb.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.databinding.AdapterSubscribeTopListBinding;
import com.eldero.android.product.qcb.activity.QCBWebViewActivity;
import com.eldero.android.product.qcb.activity.SubscribeUpdateActivity;
import com.eldero.android.product.qcb.bean.MySubscribeEntity;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class SubscribeTopListAdapter extends RecyclerView.Adapter<SubscribeTopListAdapter.ViewHolder>{
    private List<MySubscribeEntity.DataBean.ListBean> list = new ArrayList<>();

    private OnBackClick backClick;

    public void setBackClick(OnBackClick backClick) {
        this.backClick = backClick;
    }

    /**
     * The collapse item is added to the caller's list itself, so that list grows by one each time
     * setData is given it.
     */
    public void setData(List<MySubscribeEntity.DataBean.ListBean> list,Context context) {
        // Empty input gets no collapse item, so the adapter then shows zero rows rather than a
        // lone collapse row.
        if (list.size()>0) {
            // Append a trailing item that collapses the list when clicked
            MySubscribeEntity.DataBean.ListBean listBean = new MySubscribeEntity.DataBean.ListBean();
            Resources r = context.getResources();
            Uri imgUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                    "://" + r.getResourcePackageName(R.drawable.subscribe_up) + "/"
                    + r.getResourceTypeName(R.drawable.subscribe_up) + "/"
                    + r.getResourceEntryName(R.drawable.subscribe_up));
            // This name lets SubscribeTopAdapter recognise and skip the item.
            listBean.setName(context.getString(R.string.load_lit));
            listBean.setIconUrl(imgUri.toString());
            list.add(listBean);
        }
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new ViewHolder(AdapterSubscribeTopListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        Glide.with(holder.itemView.getContext()).load(list.get(position).getIconUrl()).apply(new RequestOptions().placeholder(R.drawable.app_default)).into(holder.binding.image);

        holder.binding.text.setText(list.get(position).getName());

        // The last position is treated as the collapse row, which holds because setData put that
        // item at the end.
        if (position==list.size()-1) {
            holder.binding.root.setOnClickListener(v -> {
                if (backClick != null) {
                    backClick.onBack();
                }
            });
            // Holders are recycled, so the long-click must be cleared; otherwise a holder once
            // bound to an ordinary row would still open the update screen.
            holder.binding.root.setOnLongClickListener(null);
        } else {
            holder.binding.root.setOnClickListener(v -> {
                // The fifth argument is "4" when fwusertype is empty or "0", and "0" otherwise.
                // For example, fwusertype "2" passes "0" there and "2" as the last argument.
                QCBWebViewActivity.intentActivity(holder.itemView.getContext(), list.get(position).getAppIssueUrl(), list.get(position).getName(), "", StringUtils.isEmpty(list.get(position).getFwusertype())||("0".equals(list.get(position).getFwusertype()))?"4":"0", "USER_CHOICE", list.get(position).getFwusertype());
            });

            holder.binding.root.setOnLongClickListener(v -> {
                holder.itemView.getContext().startActivity(new Intent(holder.itemView.getContext(), SubscribeUpdateActivity.class));
                return true;
            });
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        AdapterSubscribeTopListBinding binding;

        public ViewHolder(AdapterSubscribeTopListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Fired only from the last row; with no listener set, the tap does nothing.
     */
    public interface OnBackClick {
        void onBack();
    }
}
