/*
 * Gives typed access to the activity_message_subscirbe layout: a SmartRefreshLayout, an
 * EmptyExpection view, a RecyclerView and a JmTopBar under a RelativeLayout root. bind looks up
 * the four children by ID and returns them in one object, or throws naming the first missing ID.
 * The inflate overloads only create the tree and call bind.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMessageSubscirbeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmartRefreshLayout homeRefreshLayout;

  @NonNull
  public final EmptyExpection nodataExp;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final JmTopBar topBar;

  private ActivityMessageSubscirbeBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartRefreshLayout homeRefreshLayout, @NonNull EmptyExpection nodataExp,
      @NonNull RecyclerView recyclerview, @NonNull JmTopBar topBar) {
    this.rootView = rootView;
    this.homeRefreshLayout = homeRefreshLayout;
    this.nodataExp = nodataExp;
    this.recyclerview = recyclerview;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageSubscirbeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageSubscirbeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so bind receives the inflated
    // layout root itself, not the parent.
    View root = inflater.inflate(R.layout.activity_message_subscirbe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageSubscirbeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The order of lookups decides which ID is reported when several are missing: with both
    // nodata_exp and top_bar absent, only nodata_exp appears in the message.
    missingId: {
      id = R.id.home_refresh_layout;
      SmartRefreshLayout homeRefreshLayout = rootView.findViewById(id);
      if (homeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.nodata_exp;
      EmptyExpection nodataExp = rootView.findViewById(id);
      if (nodataExp == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.top_bar;
      JmTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; any other root class throws
      // ClassCastException here.
      return new ActivityMessageSubscirbeBinding((RelativeLayout) rootView, homeRefreshLayout,
          nodataExp, recyclerview, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
