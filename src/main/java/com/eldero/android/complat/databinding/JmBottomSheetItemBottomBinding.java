/*
 * Wraps the jm_bottom_sheet_item_bottom layout, whose root is itself a JmRoundTextView, so no
 * child lookup is needed. bind checks for null, casts the root and stores it twice: once as the
 * root and once as bottomSheetItemTv.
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

public final class JmBottomSheetItemBottomBinding implements ViewBinding {
  @NonNull
  private final JmRoundTextView rootView;

  @NonNull
  public final JmRoundTextView bottomSheetItemTv;

  private JmBottomSheetItemBottomBinding(@NonNull JmRoundTextView rootView,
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
  public static JmBottomSheetItemBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmBottomSheetItemBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.jm_bottom_sheet_item_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmBottomSheetItemBottomBinding bind(@NonNull View rootView) {
    // Casting null succeeds silently, so without this check a null root would end up stored in
    // both fields marked non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    JmRoundTextView rootView1 = (JmRoundTextView) rootView;

    return new JmBottomSheetItemBottomBinding((JmRoundTextView) rootView, rootView1);
  }
}
