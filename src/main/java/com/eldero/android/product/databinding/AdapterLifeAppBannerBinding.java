/*
 * Holds typed references to the views of the adapter_life_app_banner layout: a LinearLayout root
 * holding a Banner from the com.youth.banner library and a title TextView. inflate creates the
 * tree and passes it to bind, which checks both children and then either returns a binding or
 * throws naming the missing id.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;
import com.youth.banner.Banner;

public final class AdapterLifeAppBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner itemBanner;

  @NonNull
  public final TextView title;

  private AdapterLifeAppBannerBinding(@NonNull LinearLayout rootView, @NonNull Banner itemBanner,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.itemBanner = itemBanner;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLifeAppBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLifeAppBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called unattached so that it returns this layout's root; the parent,
    // if given, only supplies layout params.
    View root = inflater.inflate(R.layout.adapter_life_app_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLifeAppBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This child is checked first, so when both children are missing only item_banner appears in
      // the message.
      Banner itemBanner = rootView.findViewById(id = R.id.item_banner);
      if (itemBanner == null) {
        break missingId;
      }

      TextView title = rootView.findViewById(id = R.id.title);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new AdapterLifeAppBannerBinding((LinearLayout) rootView, itemBanner, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
