/*
 * Binds home_toolbar_layout: a RelativeLayout root with four ImageViews and a TextView. Both
 * inflate overloads build the tree and delegate to bind. bind looks the children up by ID in field
 * order. It does not look up the toolbar container, because that container is the root itself, so
 * homeToolbarRl and getRoot both return the same view. A missing child aborts binding with an
 * exception that names its ID.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class HomeToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView homeMessageIv;

  @NonNull
  public final ImageView homeScanIv;

  @NonNull
  public final ImageView homeSearchIv;

  @NonNull
  public final RelativeLayout homeToolbarRl;

  @NonNull
  public final TextView topAppnameTv;

  @NonNull
  public final ImageView topNavigationIv;

  private HomeToolbarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView homeMessageIv, @NonNull ImageView homeScanIv,
      @NonNull ImageView homeSearchIv, @NonNull RelativeLayout homeToolbarRl,
      @NonNull TextView topAppnameTv, @NonNull ImageView topNavigationIv) {
    this.rootView = rootView;
    this.homeMessageIv = homeMessageIv;
    this.homeScanIv = homeScanIv;
    this.homeSearchIv = homeSearchIv;
    this.homeToolbarRl = homeToolbarRl;
    this.topAppnameTv = topAppnameTv;
    this.topNavigationIv = topNavigationIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only; the root is attached below when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.home_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeToolbarLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id set to the view that was not found, and the code after the block reports
    // it; lookups after that one are skipped.
    missingId: {
      id = R.id.home_message_iv;
      ImageView homeMessageIv = rootView.findViewById(id);
      if (homeMessageIv == null) {
        break missingId;
      }

      id = R.id.home_scan_iv;
      ImageView homeScanIv = rootView.findViewById(id);
      if (homeScanIv == null) {
        break missingId;
      }

      id = R.id.home_search_iv;
      ImageView homeSearchIv = rootView.findViewById(id);
      if (homeSearchIv == null) {
        break missingId;
      }

      // The root layout itself is the toolbar container.
      RelativeLayout homeToolbarRl = (RelativeLayout) rootView;

      // id was not changed for the container because no lookup was made for it; the root cannot be
      // missing, so that step has no null check.
      id = R.id.top_appname_tv;
      TextView topAppnameTv = rootView.findViewById(id);
      if (topAppnameTv == null) {
        break missingId;
      }

      id = R.id.top_navigation_iv;
      ImageView topNavigationIv = rootView.findViewById(id);
      if (topNavigationIv == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as homeToolbarRl, so both references
      // point to one view; the cast requires that view to be a RelativeLayout.
      return new HomeToolbarLayoutBinding((RelativeLayout) rootView, homeMessageIv, homeScanIv,
          homeSearchIv, homeToolbarRl, topAppnameTv, topNavigationIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
