/*
 * Vertical list of apps for a vlayout DelegateAdapter, each row with an icon, a name and a
 * divider. Tapping the row named with the my_collect string opens CollectActivity; any other row
 * opens its URL in QCBWebViewActivity. setData keeps the caller's list, and addData and clearData
 * then change that same list in place.
 */
package com.eldero.android.product.qcb.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.qcb.activity.CollectActivity;
import com.eldero.android.product.qcb.activity.QCBWebViewActivity;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class UserAppListAdapter extends DelegateAdapter.Adapter<UserAppListAdapter.ViewHolder>{

    private List<LightAppBean> apps = new ArrayList<>();

    public void setData(List<LightAppBean> list) {
        this.apps = list;
        notifyDataSetChanged();
    }

    /**
     * For example, existing [A, B] and incoming [B, C]: temp starts as [B, C], B is dropped, and
     * the result is [C, A, B]. Duplicates within the incoming list itself are kept.
     */
    public void addData(List<LightAppBean> list) {
        // New apps go first, skipping those already present by name
        List<LightAppBean> temp = new ArrayList<>();
        // Working on a copy leaves the incoming list untouched while duplicates are removed.
        temp.addAll(list);

        for (LightAppBean listApp : apps) {
            for (LightAppBean temApp : list) {
                if (temApp.getAppname().equals(listApp.getAppname())) {
                    temp.remove(temApp);
                }
            }
        }

        temp.addAll(apps);
        // temp already holds the existing apps, so clearing the list afterwards loses none of
        // them.
        this.apps.clear();
        this.apps.addAll(temp);
        notifyDataSetChanged();
    }

    public void clearData() {
        this.apps.clear();
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mine_app_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        // Chosen by name, so whichever app carries the my_collect label opens the collection
        // screen instead of a web page.
        if (apps.get(position).getAppname().equals(holder.itemView.getContext().getString(R.string.my_collect))) {
            holder.root.setOnClickListener(v -> {
                holder.itemView.getContext().startActivity(new Intent(holder.itemView.getContext(), CollectActivity.class));
            });
        } else {
            holder.root.setOnClickListener(v -> {
                // The fifth argument is "4" when fwusertype is empty or "0", else "0"; the raw
                // fwusertype is also passed last.
                QCBWebViewActivity.intentActivity(holder.itemView.getContext(), apps.get(position).getUrl(), apps.get(position).getAppname(), "", StringUtils.isEmpty(apps.get(position).getFwusertype())||("0".equals(apps.get(position).getFwusertype()))?"4":"0", "USER_CHOICE", apps.get(position).getFwusertype());
            });
        }


        holder.text.setText(apps.get(position).getAppname());
        Glide.with(holder.itemView.getContext()).load(apps.get(position).getIconpath()).apply(new RequestOptions().placeholder(R.drawable.app_default)).into(holder.image);

        // The divider is hidden only on the last row; three apps show dividers under rows 0 and 1.
        holder.line.setVisibility(position == apps.size() - 1?View.GONE:View.VISIBLE);

    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView text;
        RelativeLayout root;
        View line;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            text = itemView.findViewById(R.id.text);
            root = itemView.findViewById(R.id.root);
            line = itemView.findViewById(R.id.line);
        }
    }
}
