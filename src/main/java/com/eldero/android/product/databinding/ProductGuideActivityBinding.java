/*
 * Wraps the product_guide_activity layout, whose root is itself the only bound view. bind casts
 * the given root to ViewPager and stores it as both the root and guidePages, so the two fields
 * refer to the same object. No child lookup is done.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.eldero.android.product.R;

public final class ProductGuideActivityBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ViewPager guidePages;

  private ProductGuideActivityBinding(@NonNull ViewPager rootView, @NonNull ViewPager guidePages) {
    this.rootView = rootView;
    this.guidePages = guidePages;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.product_guide_activity, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGuideActivityBinding bind(@NonNull View rootView) {
    // Explicit check despite the annotation: a null root fails here with the message rootView
    // instead of being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a ViewPager.
    ViewPager guidePages = (ViewPager) rootView;

    return new ProductGuideActivityBinding((ViewPager) rootView, guidePages);
  }
}
