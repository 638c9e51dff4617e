/*
 * Shows the user's SubscribeInfoBean list in an AdapterView with a title, an icon and a top label
 * that appears only when the bean's topid is non-zero. The list is replaced whole through
 * notifyChanged, which redraws every row.
 */
package com.eldero.android.product.component.subscribe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SubscribeMyListAdapter extends BaseAdapter {

  private List<SubscribeInfoBean> list = new ArrayList<>();
  private Context context;

  public SubscribeMyListAdapter(Context context) {
    this.context = context;
  }

  public void notifyChanged(List<SubscribeInfoBean> changelist) {
    // Keeps the given list object rather than a copy; it must not be null since getCount calls
    // size on it.
    this.list = changelist;
    notifyDataSetChanged();
  }

  public List<SubscribeInfoBean> getList() {
    return list;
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
  public View getView(int position, View view, ViewGroup parent) {

    SubscribeInfoBean subscribeBean = list.get(position);
    if (view == null) {
      view = LayoutInflater.from(context).inflate(R.layout.subscribe_my_infolist_item, parent,false);
    }

    TextView subscribe_top = ViewHolder.get(view, R.id.my_subscribe_top);
    TextView subscribe_title = ViewHolder.get(view, R.id.my_subscribe_title);
    ImageView subscribe_icon = ViewHolder.get(view, R.id.my_subscribe_icon);

    // For example topid 3 shows the label and 0 hides it; both branches run because a reused view
    // may still show the previous row's label.
    if (subscribeBean.getTopid() != 0) {
      subscribe_top.setVisibility(View.VISIBLE);
    } else {
      subscribe_top.setVisibility(View.GONE);
    }

    subscribe_title.setText(subscribeBean.getResourcename());
    // The icon is requested from the bean's cateimgurl into this row's ImageView on every call.
    new LoaderUtils.Builder().into(subscribe_icon).load(subscribeBean.getCateimgurl()).show();

    return view;
  }

}
