/*
 * Binds the activity_scan_item layout, a RelativeLayout root with five required children,
 * including a SmartRefreshLayout and a RecyclerView, to a holder of final fields. The inflate
 * methods load the layout and then call bind. bind finds each child by id in the order written and
 * throws on the first one that is missing, so the constructor never receives null.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityScanItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final SmartRefreshLayout homeRefreshLayout;

  @NonNull
  public final EmptyExpection nodataExp;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout topToolbar;

  /**
   * Private so that only bind, after its null checks, can construct an instance.
   */
  private ActivityScanItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull SmartRefreshLayout homeRefreshLayout, @NonNull EmptyExpection nodataExp,
      @NonNull RecyclerView recyclerview, @NonNull RelativeLayout topToolbar) {
    this.rootView = rootView;
    this.back = back;
    this.homeRefreshLayout = homeRefreshLayout;
    this.nodataExp = nodataExp;
    this.recyclerview = recyclerview;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's layout attributes get no container to build
    // params for until the caller places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout-param types here; attachToRoot is false, and the addView
    // below performs any attaching.
    View root = inflater.inflate(R.layout.activity_scan_item, parent, false);
    // parent has to be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the id that failed, which
    // the code after the block reports.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.home_refresh_layout;
      // The cast assumes the view under this id is a SmartRefreshLayout; any other class raises a
      // ClassCastException before the null check.
      SmartRefreshLayout homeRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (homeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.nodata_exp;
      EmptyExpection nodataExp = (EmptyExpection) rootView.findViewById(id);
      if (nodataExp == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = (RecyclerView) rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      RelativeLayout topToolbar = (RelativeLayout) rootView.findViewById(id);
      if (topToolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; rootView itself must be a RelativeLayout or
      // this cast throws.
      return new ActivityScanItemBinding((RelativeLayout) rootView, back, homeRefreshLayout,
          nodataExp, recyclerview, topToolbar);
    }
    // For example, a tree without recyclerview breaks out with id equal to R.id.recyclerview, and
    // getResourceName gives a name ending in id/recyclerview for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
