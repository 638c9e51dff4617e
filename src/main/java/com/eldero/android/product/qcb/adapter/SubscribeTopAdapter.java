/*
 * Draws one row holding a horizontal strip with an icon for each subscribed entry, plus a "more"
 * control whose click goes to an OnMoreClick listener. setData replaces the list and refreshes the
 * row. onBindViewHolder rebuilds the strip from scratch on every bind. Entries named with the
 * load_lit string are left out; SubscribeTopListAdapter gives that name to the collapse item it
 * appends.
 */
package com.eldero.android.product.qcb.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.databinding.AdapterSubscribeTopBinding;
import com.eldero.android.product.qcb.bean.MySubscribeEntity;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class SubscribeTopAdapter extends RecyclerView.Adapter<SubscribeTopAdapter.ViewHolder>{
    /**
     * Replaced by setData with the caller's list reference; no copy is made.
     */
    private List<MySubscribeEntity.DataBean.ListBean> list = new ArrayList<>();

    private OnMoreClick moreClick;

    public void setMoreClick(OnMoreClick moreClick) {
        this.moreClick = moreClick;
    }

    public void setData(List<MySubscribeEntity.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new ViewHolder(AdapterSubscribeTopBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        // The holder is reused, so without clearing first each rebind would add another full set
        // of icons.
        holder.binding.images.removeAllViews();

        // Hidden when the list is empty, so setData with an empty list leaves only an empty strip.
        holder.binding.more.setVisibility(list.size() > 0?View.VISIBLE:View.GONE);

        for (MySubscribeEntity.DataBean.ListBean listBean : list) {
            ImageView image = new ImageView(holder.itemView.getContext());
            Glide.with(holder.itemView.getContext()).load(listBean.getIconUrl()).apply(new RequestOptions().placeholder(R.drawable.app_default)).into(image);

            // Skips the collapse item that SubscribeTopListAdapter.setData names with load_lit, so
            // it never shows as an icon here.
            if (listBean.getName().equals(holder.itemView.getContext().getString(R.string.load_lit))) {
                continue;
            }

            holder.binding.images.addView(image);

            // addView must come first because it gives the child its default parent layout params;
            // before that, getLayoutParams returns null and the size could not be set.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
            // Each icon is 18dp square with 2dp on each side, so it takes 22dp of width in the
            // strip.
            layoutParams.height = DensityUtils.dp2px(18);
            layoutParams.width = DensityUtils.dp2px(18);
            layoutParams.leftMargin = DensityUtils.dp2px(2);
            layoutParams.rightMargin = DensityUtils.dp2px(2);

            image.setLayoutParams(layoutParams);
        }

        holder.binding.more.setOnClickListener(v -> {
            if (moreClick != null) {
                moreClick.OnMore();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always one item, because the whole list is drawn inside that single row rather than as
        // separate items.
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        AdapterSubscribeTopBinding binding;

        public ViewHolder(AdapterSubscribeTopBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The adapter only forwards the click; with no listener set, the tap does nothing.
     */
    public interface OnMoreClick {
        void OnMore();
    }
}
