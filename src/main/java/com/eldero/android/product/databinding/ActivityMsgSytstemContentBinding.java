/*
 * Wraps the view tree of the activity_msg_sytstem_content layout in a holder that exposes its
 * RelativeLayout root and thirteen child views as final fields. Callers either inflate the layout
 * through one of the two inflate methods or hand an existing tree to bind, and both paths end in
 * bind. bind looks up every child by id and throws on the first one it cannot find, so a holder
 * that is returned has every field non-null.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.MyScrollView;

public final class ActivityMsgSytstemContentBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same view object given to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout llTopBottom;

  @NonNull
  public final LinearLayout llTopInfos;

  @NonNull
  public final EmptyExpection nodataExp;

  @NonNull
  public final MyScrollView scrollLayout;

  @NonNull
  public final RelativeLayout topToolbar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBottomInterval;

  @NonNull
  public final View viewTopInterval;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivityMsgSytstemContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull LinearLayout llTopBottom,
      @NonNull LinearLayout llTopInfos, @NonNull EmptyExpection nodataExp,
      @NonNull MyScrollView scrollLayout, @NonNull RelativeLayout topToolbar,
      @NonNull TextView tvContent, @NonNull TextView tvName, @NonNull TextView tvSource,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View viewBottomInterval,
      @NonNull View viewTopInterval) {
    this.rootView = rootView;
    this.back = back;
    this.llTopBottom = llTopBottom;
    this.llTopInfos = llTopInfos;
    this.nodataExp = nodataExp;
    this.scrollLayout = scrollLayout;
    this.topToolbar = topToolbar;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvSource = tvSource;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewBottomInterval = viewBottomInterval;
    this.viewTopInterval = viewTopInterval;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The return type narrows ViewBinding's View to RelativeLayout, so callers can use
    // layout-specific methods without casting.
    return rootView;
  }

  @NonNull
  public static ActivityMsgSytstemContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes get no container to build params for, and
    // the tree stays detached until the caller adds it, for instance with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgSytstemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params that match its type, while
    // attachToRoot stays false so the tree is not added yet; any attaching happens just below,
    // before binding.
    View root = inflater.inflate(R.layout.activity_msg_sytstem_content, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgSytstemContentBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the labeled block is left early it still holds the id
    // of the view that was not found.
    int id;
    // Every break jumps past the return to the error path after the block; the block returns only
    // when all thirteen lookups succeed.
    missingId: {
      id = R.id.back;
      // findViewById searches rootView and its descendants; a view that has this id but a
      // different class fails the cast with a ClassCastException instead of the missing-id error.
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first miss, so only one missing view is
      // reported even when several are absent.
      id = R.id.ll_top_bottom;
      LinearLayout llTopBottom = (LinearLayout) rootView.findViewById(id);
      if (llTopBottom == null) {
        break missingId;
      }

      id = R.id.ll_top_infos;
      LinearLayout llTopInfos = (LinearLayout) rootView.findViewById(id);
      if (llTopInfos == null) {
        break missingId;
      }

      id = R.id.nodata_exp;
      EmptyExpection nodataExp = (EmptyExpection) rootView.findViewById(id);
      if (nodataExp == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      MyScrollView scrollLayout = (MyScrollView) rootView.findViewById(id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      RelativeLayout topToolbar = (RelativeLayout) rootView.findViewById(id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = (TextView) rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom_interval;
      // Kept as a plain View with no cast, so a view of any class under this id is accepted.
      View viewBottomInterval = rootView.findViewById(id);
      if (viewBottomInterval == null) {
        break missingId;
      }

      id = R.id.view_top_interval;
      View viewTopInterval = rootView.findViewById(id);
      if (viewTopInterval == null) {
        break missingId;
      }

      // rootView itself is cast to RelativeLayout here, so a tree with a root of another class
      // fails even if every child was found.
      return new ActivityMsgSytstemContentBinding((RelativeLayout) rootView, back, llTopBottom,
          llTopInfos, nodataExp, scrollLayout, topToolbar, tvContent, tvName, tvSource, tvTime,
          tvTitle, viewBottomInterval, viewTopInterval);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, if back
    // and ll_top_bottom are found but ll_top_infos is not, id still equals R.id.ll_top_infos and
    // the message ends in id/ll_top_infos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
