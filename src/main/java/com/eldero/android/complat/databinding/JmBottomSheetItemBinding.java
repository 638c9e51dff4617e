/*
 * Holds a typed reference to the one JmRoundTextView inside the jm_bottom_sheet_item layout, under
 * a LinearLayout root. inflate ends in bind, which looks up bottom_sheet_item_tv and throws
 * NullPointerException with its resource name when it is absent. So an instance always holds the
 * text view.
 */
package com.eldero.android.complat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.complat.R;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;

public final class JmBottomSheetItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JmRoundTextView bottomSheetItemTv;

  private JmBottomSheetItemBinding(@NonNull LinearLayout rootView,
      @NonNull JmRoundTextView bottomSheetItemTv) {
    this.rootView = rootView;
    this.bottomSheetItemTv = bottomSheetItemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.jm_bottom_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmBottomSheetItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.bottom_sheet_item_tv;
      JmRoundTextView bottomSheetItemTv = rootView.findViewById(id);
      if (bottomSheetItemTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new JmBottomSheetItemBinding((LinearLayout) rootView, bottomSheetItemTv);
    }
    // Here id can only be bottom_sheet_item_tv, turned into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
