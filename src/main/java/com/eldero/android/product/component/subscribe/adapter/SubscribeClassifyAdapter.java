/*
 * Feeds SubscribeClassifyBean rows to an AdapterView, showing each class name and colouring the
 * row at the chosen index with the theme colour and every other row grey. Callers replace the list
 * and the selection together with notifyChanged, or only the selection with notifyChangeItem, and
 * both redraw every row.
 */
package com.eldero.android.product.component.subscribe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.eldero.android.product.R;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SubscribeClassifyAdapter extends BaseAdapter {

  private List<SubscribeClassifyBean> classList = new ArrayList<>();
  private Context context;
  /**
   * Index of the highlighted row; a value outside 0..size-1 highlights no row.
   */
  private int choicePoi;

  public SubscribeClassifyAdapter(Context context) {
    this.context = context;
  }

  public void notifyChanged(List<SubscribeClassifyBean> changelist, int choicePoi) {
    // Keeps the caller's list object itself rather than a copy, and it must not be null because
    // getCount calls size on it.
    this.classList = changelist;
    this.choicePoi = choicePoi;
    notifyDataSetChanged();
  }

  public void notifyChangeItem(int choicePoi) {
    this.choicePoi = choicePoi;
    notifyDataSetChanged();
  }

  public List<SubscribeClassifyBean> getClassList() {
    return classList;
  }

  @Override
  public int getCount() {
    return classList.size();
  }

  @Override
  public Object getItem(int position) {
    return classList.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The id is just the position, so ids move when the list is replaced.
    return position;
  }

  @Override
  public View getView(int position, View itemView, ViewGroup parent) {
    SubscribeClassifyBean classifyBean = classList.get(position);
    if (itemView == null) {
      itemView = LayoutInflater.from(context).inflate(R.layout.subscribe_classify_item, parent,false);
    }
    TextView classify_item_title = ViewHolder.get(itemView, R.id.classify_item_title);
    classify_item_title.setText(classifyBean.getClassname());
    // Both branches set a colour because a recycled itemView still carries the colour of the row
    // it showed before.
    if(choicePoi == position) {
      classify_item_title.setTextColor(ContextCompat.getColor(context,R.color.top_bg_color));
    }else {
      classify_item_title.setTextColor(Color.parseColor("#999999"));
    }
    return itemView;
  }

}
