/*
 * Binds the infolist_item_banner layout, whose root view is itself a Banner with no required
 * children, so bind needs no id lookups.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;
import com.youth.banner.Banner;

public final class InfolistItemBannerBinding implements ViewBinding {
  @NonNull
  private final Banner rootView;

  /**
   * The same object as rootView, exposed publicly as the item banner.
   */
  @NonNull
  public final Banner itemBanner;

  private InfolistItemBannerBinding(@NonNull Banner rootView, @NonNull Banner itemBanner) {
    this.rootView = rootView;
    this.itemBanner = itemBanner;
  }

  @Override
  @NonNull
  public Banner getRoot() {
    return rootView;
  }

  @NonNull
  public static InfolistItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfolistItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.infolist_item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfolistItemBannerBinding bind(@NonNull View rootView) {
    // Explicit guard, because no findViewById call runs here that would fail first; a null root
    // throws at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive the same root object, cast to Banner; a root of any other type throws
    // ClassCastException.
    Banner rootView2 = (Banner) rootView;
    Banner itemBanner = (Banner) rootView;

    return new InfolistItemBannerBinding(rootView2, itemBanner);
  }
}
