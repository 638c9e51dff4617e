/*
 * List adapter for feedback entries. Its backing list is replaced on refresh and extended on
 * load-more. Each row shows the login name, a formatted creation time and the content, with
 * fallbacks when the name or time is missing.
 */
package com.eldero.android.product.appproject.opinion;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OpinionAdapter extends BaseAdapter {

    private Activity activity;

    /**
     * Starts empty, so getCount and the activity's load-more check work before the first refresh.
     */
    private List<OpinionEntity> list = new ArrayList<>();

    public OpinionAdapter(Activity activity) {
        this.activity = activity;
    }

    public List<OpinionEntity> getList() {
        return list;
    }

    public void notifyRefresh(List<OpinionEntity> list) {
        // Keeps the caller's list object itself, so later notifyMore calls add into that same
        // list.
        this.list = list;
        notifyDataSetChanged();
    }

    public void notifyMore(List<OpinionEntity> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Rows are recycled: a view is inflated only when the list view has none to reuse, and
        // ViewHolder.get finds the child text views on it.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.product_opinion_list_item, parent, false);
        }
        TextView opniontitle = ViewHolder.get(convertView, R.id.opinionlist_item_title);
        TextView opniontime = ViewHolder.get(convertView, R.id.opinionlist_item_time);
        TextView opnioncontent = ViewHolder.get(convertView, R.id.opinionlist_item_content);

        OpinionEntity opinion = list.get(position);

        String loginname = opinion.getLoginname();
        // A missing or empty login name is shown as the guest label.
        if (loginname == null || "".equals(loginname)) {
            loginname = "游客";
        }

        String createtime = opinion.getCreatetime();
        if (createtime == null || "".equals(createtime)) {
            createtime = "";
        } else {
            // createtime must be epoch milliseconds as digits, because parseLong throws
            // NumberFormatException on anything else.
            createtime = TimeUtils.formatDate2(Long.parseLong(createtime));
        }
        opniontitle.setText(loginname);
        opniontime.setText(createtime);
        // The two full-width spaces indent the first line of the content.
        opnioncontent.setText("　　" + opinion.getContent());
        return convertView;
    }

}
