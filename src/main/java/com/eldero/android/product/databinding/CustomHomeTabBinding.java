/*
 * Wraps the custom_home_tab layout: a FrameLayout root containing a required ImageView tab_iv and
 * TextView tab_tv, stored in final fields. inflate produces the tree, and bind resolves the two
 * ids in order, throwing a NullPointerException that names the first absent one. Apart from the
 * root type and the layout resource, it matches CustomHomeCenterTabBinding, so the two bindings
 * are not interchangeable.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class CustomHomeTabBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it typed as FrameLayout rather than plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView tabIv;

  @NonNull
  public final TextView tabTv;

  private CustomHomeTabBinding(@NonNull FrameLayout rootView, @NonNull ImageView tabIv,
      @NonNull TextView tabTv) {
    this.rootView = rootView;
    this.tabIv = tabIv;
    this.tabTv = tabTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_home_tab, parent, false);
    // Attaching requires a non-null parent; a null one makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomHomeTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tab_iv;
      ImageView tabIv = rootView.findViewById(id);
      if (tabIv == null) {
        break missingId;
      }

      id = R.id.tab_tv;
      TextView tabTv = rootView.findViewById(id);
      if (tabTv == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other view throws ClassCastException after both lookups
      // pass.
      return new CustomHomeTabBinding((FrameLayout) rootView, tabIv, tabTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
