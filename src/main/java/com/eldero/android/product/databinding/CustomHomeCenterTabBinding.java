/*
 * Wraps the custom_home_center_tab layout: a RelativeLayout root with a required ImageView tab_iv
 * and TextView tab_tv. It reads the same two ids as CustomHomeTabBinding but expects a
 * RelativeLayout root rather than a FrameLayout, so each binding must be used with its own layout.
 * bind finds tab_iv, then tab_tv, and throws a NullPointerException with the resource name of the
 * first one missing.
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

public final class CustomHomeCenterTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView tabIv;

  @NonNull
  public final TextView tabTv;

  private CustomHomeCenterTabBinding(@NonNull RelativeLayout rootView, @NonNull ImageView tabIv,
      @NonNull TextView tabTv) {
    this.rootView = rootView;
    this.tabIv = tabIv;
    this.tabTv = tabTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomHomeCenterTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomHomeCenterTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind; when attachToParent is
    // true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.custom_home_center_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomHomeCenterTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: if tab_iv is found but tab_tv is not, id holds tab_tv's value when the break lands
    // on the error path.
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

      // A root that is not a RelativeLayout throws ClassCastException here, even though both child
      // lookups succeeded.
      return new CustomHomeCenterTabBinding((RelativeLayout) rootView, tabIv, tabTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
