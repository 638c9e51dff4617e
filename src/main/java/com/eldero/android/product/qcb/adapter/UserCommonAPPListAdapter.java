/*
 * Shows light apps as a row of icons with names, with each icon loaded through Glide and an
 * app_default placeholder shown until it arrives. setData swaps in a new backing list and redraws
 * every item. On each bind the item's text width is recomputed from the screen width and the item
 * count, capped at five. A tap opens QCBWebViewActivity with the app's URL, name and user type.
 */
package com.eldero.android.product.qcb.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.qcb.activity.QCBWebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class UserCommonAPPListAdapter extends RecyclerView.Adapter<UserCommonAPPListAdapter.ViewHolder> {

    private List<LightAppBean> list = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_mine_common_app_app, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // getItemCount is list.size(), so binding only happens for a non-empty list. The check
        // also keeps the Math.min(list.size(), 5) divisor below from being zero.
        if (list.size() > 0) {
            viewHolder.text.setText(list.get(i).getAppname());
            Glide.with(viewHolder.itemView.getContext()).load(list.get(i).getBgpicpath()).apply(new RequestOptions().placeholder(R.drawable.app_default)).into(viewHolder.image);
            // The fifth argument is "0" when fwusertype is non-empty and not "0", and "4"
            // otherwise. So "2" gives "0", while null, "" or "0" give "4". The raw fwusertype is
            // also passed as the last argument. The lambda captures position i as it was at bind
            // time.
            viewHolder.root.setOnClickListener(v -> QCBWebViewActivity.intentActivity(viewHolder.itemView.getContext(), list.get(i).getUrl(), list.get(i).getAppname(), "",
                    !StringUtils.isEmpty(list.get(i).getFwusertype()) && !"0".equals(list.get(i).getFwusertype()) ? "0" : "4",
                    "USER_CHOICE", list.get(i).getFwusertype()));
            LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) viewHolder.text.getLayoutParams();
            // With n = min(size, 5), width is (screen − dp2px(n*20)) / n, plus dp2px(8) once there
            // are five or more items. For 3 items: (screen − dp2px(60)) / 3. For 7 items: (screen
            // − dp2px(100)) / 5 + dp2px(8).
            linearLayout.width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(Math.min(list.size(), 5) * 20)) / Math.min(list.size(), 5) +
                    (list.size() >= 5 ? DensityUtils.dp2px(8) : 0);
            viewHolder.text.setLayoutParams(linearLayout);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * A null argument becomes a fresh empty list. A non-null list is kept by reference, so the
     * caller's later edits show on the next bind.
     */
    public void setData(List<LightAppBean> list) {
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up root, image and text once per inflated item view, so binds only fill them in.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView text;
        LinearLayout root;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            image = itemView.findViewById(R.id.image);
            text = itemView.findViewById(R.id.text);
        }
    }
}
