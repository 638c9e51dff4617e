/*
 * Binds the favorite_app_activity layout: inflate produces the tree and bind resolves a
 * SmartRefreshLayout, a RecyclerView and a JmTopBar by id, returning them with the RelativeLayout
 * root in a holder of final fields. The three lookups run in a fixed order, and the first that
 * returns null aborts binding with an exception naming its id.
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
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FavoriteAppActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmartRefreshLayout favoriteRefreshLayout;

  @NonNull
  public final RecyclerView favoriteRv;

  /**
   * Typed as JmTopBar, so the view under top_toolbar must be that class or a subclass; the generic
   * result of findViewById is cast on assignment in bind.
   */
  @NonNull
  public final JmTopBar topToolbar;

  private FavoriteAppActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartRefreshLayout favoriteRefreshLayout, @NonNull RecyclerView favoriteRv,
      @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.favoriteRefreshLayout = favoriteRefreshLayout;
    this.favoriteRv = favoriteRv;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteAppActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteAppActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards means attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.favorite_app_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteAppActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.favorite_refresh_layout;
      SmartRefreshLayout favoriteRefreshLayout = rootView.findViewById(id);
      if (favoriteRefreshLayout == null) {
        break missingId;
      }

      id = R.id.favorite_rv;
      RecyclerView favoriteRv = rootView.findViewById(id);
      if (favoriteRv == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = rootView.findViewById(id);
      if (topToolbar == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root cast demands a RelativeLayout
      // root.
      return new FavoriteAppActivityBinding((RelativeLayout) rootView, favoriteRefreshLayout,
          favoriteRv, topToolbar);
    }
    // E.g. a layout missing favorite_rv breaks with id == R.id.favorite_rv and the message names
    // that resource; top_toolbar is not checked at all in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
