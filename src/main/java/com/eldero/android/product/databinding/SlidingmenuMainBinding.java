/*
 * Wraps the slidingmenu_main layout, whose root is itself a SlidingMenu; bind just checks and
 * casts that root, so slidingmenumain and getRoot refer to one object.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.slidingMenu.SlidingMenu;

public final class SlidingmenuMainBinding implements ViewBinding {
  @NonNull
  private final SlidingMenu rootView;

  @NonNull
  public final SlidingMenu slidingmenumain;

  private SlidingmenuMainBinding(@NonNull SlidingMenu rootView,
      @NonNull SlidingMenu slidingmenumain) {
    this.rootView = rootView;
    this.slidingmenumain = slidingmenumain;
  }

  @Override
  @NonNull
  public SlidingMenu getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingmenuMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingmenuMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView, since inflation itself never
    // attaches.
    View root = inflater.inflate(R.layout.slidingmenu_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingmenuMainBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the cast below unnoticed and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here; no id lookup is made.
    SlidingMenu slidingmenumain = (SlidingMenu) rootView;

    return new SlidingmenuMainBinding((SlidingMenu) rootView, slidingmenumain);
  }
}
