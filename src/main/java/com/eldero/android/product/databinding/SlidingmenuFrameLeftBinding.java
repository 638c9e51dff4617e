/*
 * Wraps the slidingmenu_frame_left layout, whose only bound view is its FrameLayout root, so bind
 * does no id lookups and menuFram is the same object that getRoot returns.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class SlidingmenuFrameLeftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout menuFram;

  private SlidingmenuFrameLeftBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout menuFram) {
    this.rootView = rootView;
    this.menuFram = menuFram;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingmenuFrameLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingmenuFrameLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.slidingmenu_frame_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingmenuFrameLeftBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts below and yield a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting throws ClassCastException if the root is not a FrameLayout; no child is searched.
    FrameLayout menuFram = (FrameLayout) rootView;

    return new SlidingmenuFrameLeftBinding((FrameLayout) rootView, menuFram);
  }
}
