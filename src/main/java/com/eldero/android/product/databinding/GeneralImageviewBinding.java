/*
 * Wraps the general_imageview layout, whose only content is its ImageView root. With no child
 * views to look up, bind only checks the view for null and casts it, and getRoot returns that same
 * ImageView.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class GeneralImageviewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private GeneralImageviewBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.general_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralImageviewBinding bind(@NonNull View rootView) {
    // This check stands in for the per-ID lookups used by layouts with children; a null view fails
    // here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not an ImageView makes this cast throw ClassCastException.
    return new GeneralImageviewBinding((ImageView) rootView);
  }
}
