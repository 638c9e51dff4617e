/*
 * Holds typed references to the top block of the subscription page: an image row (images) and a
 * "more" label inside a LinearLayout root. bind checks images, then more, and only when both exist
 * wraps them with the cast root.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

/**
 * Typed references to the views of R.layout.adapter_subscribe_top.
 */
public final class AdapterSubscribeTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout images;

  @NonNull
  public final TextView more;

  private AdapterSubscribeTopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout images, @NonNull TextView more) {
    this.rootView = rootView;
    this.images = images;
    this.more = more;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSubscribeTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSubscribeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; the view joins it only through
    // the addView below.
    View root = inflater.inflate(R.layout.adapter_subscribe_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSubscribeTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order, so if both views are absent the error names images, the first
      // checked.
      id = R.id.images;
      LinearLayout images = rootView.findViewById(id);
      if (images == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      return new AdapterSubscribeTopBinding((LinearLayout) rootView, images, more);
    }
    // Turns the id left in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
