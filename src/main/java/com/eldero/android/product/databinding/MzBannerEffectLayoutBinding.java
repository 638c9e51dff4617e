/*
 * Binds the mz_banner_effect_layout layout: a CustomViewPager and a LinearLayout container for
 * banner indicators, both inside a RelativeLayout root. Callers either inflate it or bind an
 * existing root. bind succeeds only when both children are present under that root.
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

public final class MzBannerEffectLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this exact view, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bannerIndicatorContainer;

  @NonNull
  public final CustomViewPager mzbannerVp;

  private MzBannerEffectLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static MzBannerEffectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MzBannerEffectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mz_banner_effect_layout, parent, false);
    if (attachToParent) {
      // Adds the root to parent only on request; a null parent with attachToParent true throws
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MzBannerEffectLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The indicator container is looked up before the pager, so when both are absent the error
    // names banner_indicator_container; when only the pager is absent it names mzbanner_vp.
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

      return new MzBannerEffectLayoutBinding((RelativeLayout) rootView, bannerIndicatorContainer,
          mzbannerVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
