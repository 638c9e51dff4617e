/*
 * Binds R.layout.wrap_activity: a LinearLayout root with a JmTopBar (top_toolbar) and a
 * FrameLayout (wrap_fl). inflate inflates the layout without attaching, adds the root to parent on
 * request, and calls bind. bind checks the toolbar first and then the frame, and returns a binding
 * only when both exist.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public final class WrapActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JmTopBar topToolbar;

  @NonNull
  public final FrameLayout wrapFl;

  private WrapActivityBinding(@NonNull LinearLayout rootView, @NonNull JmTopBar topToolbar,
      @NonNull FrameLayout wrapFl) {
    this.rootView = rootView;
    this.topToolbar = topToolbar;
    this.wrapFl = wrapFl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WrapActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrapActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root rather than parent. The manual
    // addView below needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.wrap_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrapActivityBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor. id then holds the id that was being looked
    // up, top_toolbar or wrap_fl, for the error message.
    missingId: {
      id = R.id.top_toolbar;
      JmTopBar topToolbar = rootView.findViewById(id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.wrap_fl;
      FrameLayout wrapFl = rootView.findViewById(id);
      if (wrapFl == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new WrapActivityBinding((LinearLayout) rootView, topToolbar, wrapFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
