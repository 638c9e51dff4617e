/*
 * Binds the msg_setting_activity layout: a RecyclerView, an EmptyExpection view and a JmTopBar,
 * all under a RelativeLayout root. Both inflate overloads build the layout and delegate to bind.
 * bind resolves the three children in a fixed order and refuses to build a binding if any is
 * absent.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;

public final class MsgSettingActivityBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot; it is set only through the private constructor, which only bind
   * calls.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView msgSettingRv;

  @NonNull
  public final EmptyExpection nodataExp;

  @NonNull
  public final JmTopBar topToolbar;

  private MsgSettingActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView msgSettingRv, @NonNull EmptyExpection nodataExp,
      @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.msgSettingRv = msgSettingRv;
    this.nodataExp = nodataExp;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root; a given parent
    // only contributes layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.msg_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgSettingActivityBinding bind(@NonNull View rootView) {
    int id;
    // Checks run recycler, empty view, toolbar. If both the recycler and the toolbar are missing,
    // only msg_setting_rv is reported, because the block exits at the first null.
    missingId: {
      id = R.id.msg_setting_rv;
      RecyclerView msgSettingRv = rootView.findViewById(id);
      if (msgSettingRv == null) {
        break missingId;
      }

      id = R.id.nodata_exp;
      EmptyExpection nodataExp = rootView.findViewById(id);
      if (nodataExp == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = rootView.findViewById(id);
      if (topToolbar == null) {
        break missingId;
      }

      return new MsgSettingActivityBinding((RelativeLayout) rootView, msgSettingRv, nodataExp,
          topToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
