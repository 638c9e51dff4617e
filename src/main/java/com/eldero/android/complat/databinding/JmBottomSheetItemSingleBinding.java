/*
 * Wraps the jm_bottom_sheet_item_single layout, a lone JmRoundTextView that is both the root and
 * bottomSheetItemTv. inflate ends in bind, which rejects a null root and casts it, so both fields
 * refer to one object.
 */
package com.eldero.android.complat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.complat.R;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;

public final class JmBottomSheetItemSingleBinding implements ViewBinding {
  @NonNull
  private final JmRoundTextView rootView;

  @NonNull
  public final JmRoundTextView bottomSheetItemTv;

  private JmBottomSheetItemSingleBinding(@NonNull JmRoundTextView rootView,
      @NonNull JmRoundTextView bottomSheetItemTv) {
    this.rootView = rootView;
    this.bottomSheetItemTv = bottomSheetItemTv;
  }

  @Override
  @NonNull
  public JmRoundTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static JmBottomSheetItemSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmBottomSheetItemSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent when one is given; addView does the attaching, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.jm_bottom_sheet_item_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmBottomSheetItemSingleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The null check above runs first because casting null would succeed; any non-null root that
    // is not a JmRoundTextView throws ClassCastException here.
    JmRoundTextView rootView1 = (JmRoundTextView) rootView;

    return new JmBottomSheetItemSingleBinding((JmRoundTextView) rootView, rootView1);
  }
}
