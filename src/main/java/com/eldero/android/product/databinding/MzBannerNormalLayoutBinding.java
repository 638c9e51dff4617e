/*
 * Gives typed access to the mz_banner_normal_layout views: a LinearLayout that holds banner
 * indicators and a CustomViewPager, with a RelativeLayout at the root. bind checks both children
 * by id. Both inflate overloads pass their freshly inflated root through bind.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.mzbanner.CustomViewPager;

public final class MzBannerNormalLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bannerIndicatorContainer;

  @NonNull
  public final CustomViewPager mzbannerVp;

  private MzBannerNormalLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bannerIndicatorContainer, @NonNull CustomViewPager mzbannerVp) {
    this.rootView = rootView;
    this.bannerIndicatorContainer = bannerIndicatorContainer;
    this.mzbannerVp = mzbannerVp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MzBannerNormalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MzBannerNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached here even when a parent is given, so bind receives the layout root and not
    // the parent.
    View root = inflater.inflate(R.layout.mz_banner_normal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MzBannerNormalLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup exits this block with id holding that child's id; reaching the return means
    // both views exist, and the root is then cast to RelativeLayout.
    missingId: {
      id = R.id.banner_indicator_container;
      LinearLayout bannerIndicatorContainer = rootView.findViewById(id);
      if (bannerIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.mzbanner_vp;
      CustomViewPager mzbannerVp = rootView.findViewById(id);
      if (mzbannerVp == null) {
        break missingId;
      }

      return new MzBannerNormalLayoutBinding((RelativeLayout) rootView, bannerIndicatorContainer,
          mzbannerVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
