/*
 * Binds the lbs_street_main layout, whose root is itself a StreetViewPanoramaView with no child
 * views to look up. bind checks the root for null, then casts it once for the streetView field and
 * again for the root, so both refer to the same object.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;
import com.tencent.tencentmap.streetviewsdk.StreetViewPanoramaView;

public final class LbsStreetMainBinding implements ViewBinding {
  @NonNull
  private final StreetViewPanoramaView rootView;

  @NonNull
  public final StreetViewPanoramaView streetView;

  /**
   * When built by bind, rootView and streetView are the same instance.
   */
  private LbsStreetMainBinding(@NonNull StreetViewPanoramaView rootView,
      @NonNull StreetViewPanoramaView streetView) {
    this.rootView = rootView;
    this.streetView = streetView;
  }

  @Override
  @NonNull
  public StreetViewPanoramaView getRoot() {
    return rootView;
  }

  @NonNull
  public static LbsStreetMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LbsStreetMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.lbs_street_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LbsStreetMainBinding bind(@NonNull View rootView) {
    // An explicit null check stands in for the missing-id lookups used by layouts with children,
    // since there is nothing here to find by id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    StreetViewPanoramaView streetView = (StreetViewPanoramaView) rootView;

    return new LbsStreetMainBinding((StreetViewPanoramaView) rootView, streetView);
  }
}
