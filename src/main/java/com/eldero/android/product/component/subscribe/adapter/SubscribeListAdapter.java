/*
 * Binds SubscribeInfoBean rows to a RecyclerView, each with a title, an icon and a subscribe
 * toggle. Tapping the toggle swaps it for a progress bar and reports the resource id, a change
 * code and the position to the ListItemListener. The caller then calls changeItem to apply the new
 * state or reserItem to put the old one back, and either call rebinds the row, which hides the
 * progress bar again.
 */
package com.eldero.android.product.component.subscribe.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;

import java.util.ArrayList;
import java.util.List;

public class SubscribeListAdapter extends RecyclerView.Adapter {

  private List<SubscribeInfoBean> list = new ArrayList<>();
  private ListItemListener mListItemListener;

  public SubscribeListAdapter() {
  }

  public void changeList(List<SubscribeInfoBean> list) {
    this.list = list;
    this.notifyDataSetChanged();
  }

  /**
   * Code 1 marks the row subscribed and 2 unsubscribed, while any other code only rebinds the row;
   * poi must be a valid index into the list.
   */
  public void changeItem(int poi, int changeValue) {
    if (changeValue == 1) {
      this.list.get(poi).setSubscribed(true);
    } else if (changeValue == 2) {
      this.list.get(poi).setSubscribed(false);
    }
    this.notifyItemChanged(poi);
  }

  /**
   * Sets the opposite of changeItem for the same code, e.g. code 1 leaves the row unsubscribed,
   * which is the state the row had when a click sent code 1.
   */
  public void reserItem(int poi, int changeValue) {
    if (changeValue == 1) {
      this.list.get(poi).setSubscribed(false);
    } else if (changeValue == 2) {
      this.list.get(poi).setSubscribed(true);
    }
    this.notifyItemChanged(poi);
  }

  public interface ListItemListener {

    void OnItemClickListener(View view, int position);

    void OnAddBtnClick(String resourceId, int changeValue, int position);
  }

  public void setListener(ListItemListener listener) {
    this.mListItemListener = listener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subscribe_infolist_item, parent, false);
    return new ListViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    SubscribeInfoBean infoBean = list.get(position);
    final ListViewHolder viewHolder = (ListViewHolder) holder;

    viewHolder.sub_title.setText(infoBean.getResourcename());
    new LoaderUtils.Builder().into(viewHolder.sub_icon).load(infoBean.getCateimgurl()).show();
    // Both branches set a background because holders are reused and would otherwise keep the
    // previous row's toggle image.
    if (infoBean.isSubscribed()) {
      viewHolder.sub_add.setBackgroundResource(R.drawable.subscribe_cancel);
    } else {
      viewHolder.sub_add.setBackgroundResource(R.drawable.subscribe_addbtn_selector);
    }

    // Every bind resets the toggle to visible and the progress bar to hidden, so a rebind through
    // notifyItemChanged ends the loading state a click started.
    viewHolder.sub_add.setVisibility(View.VISIBLE);
    viewHolder.sub_progress.setVisibility(View.GONE);

    viewHolder.itemView.setOnClickListener(v -> {
      if (null != mListItemListener) {
        mListItemListener.OnItemClickListener(v, viewHolder.getLayoutPosition());
      }
    });

    // The click reads infoBean as captured at bind time but takes the position from
    // getLayoutPosition at click time; the progress bar stays up until the row is rebound, even
    // when no listener is set.
    viewHolder.sub_rl.setOnClickListener(v -> {
      viewHolder.sub_add.setVisibility(View.GONE);
      viewHolder.sub_progress.setVisibility(View.VISIBLE);

      if (mListItemListener != null) {
        // 2 = unsubscribe, 1 = subscribe
        int changeValue;
        if (infoBean.isSubscribed()) {
          changeValue = 2;
        } else {
          changeValue = 1;
        }
        mListItemListener.OnAddBtnClick(infoBean.getResourceid(), changeValue, viewHolder.getLayoutPosition());
      }
    });

  }


  @Override
  public int getItemCount() {
    return list.size();
  }

  private static class ListViewHolder extends RecyclerView.ViewHolder {

    TextView sub_title;
    ImageView sub_add;
    ImageView sub_icon;
    ProgressBar sub_progress;
    RelativeLayout sub_rl;


    ListViewHolder(View itemView) {
      super(itemView);
      sub_title = itemView.findViewById(R.id.subscribe_title);
      sub_add = itemView.findViewById(R.id.subscribe_add);
      sub_icon = itemView.findViewById(R.id.subscribe_icon);
      sub_progress = itemView.findViewById(R.id.subscribe_progressbar);
      sub_rl = itemView.findViewById(R.id.subscribe_rl);

    }
  }
}
