/*
 * Holds typed references to one entry of the subscription top list: image and text children of a
 * LinearLayout root, which is also exposed as root. bind finds image, then text, by id and throws
 * naming the first missing one.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

/**
 * Typed references to the views of R.layout.adapter_subscribe_top_list.
 */
public final class AdapterSubscribeTopListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * The same object as rootView; bind takes it from the root itself, not from an id lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView text;

  private AdapterSubscribeTopListBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull LinearLayout root, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSubscribeTopListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSubscribeTopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent supplies layout params; attaching happens explicitly
    // afterwards if requested.
    View root = inflater.inflate(R.layout.adapter_subscribe_top_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSubscribeTopListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The root needs no lookup: it is the view passed in, cast to LinearLayout, and fills both
      // the root field and rootView.
      LinearLayout root = (LinearLayout) rootView;

      return new AdapterSubscribeTopListBinding((LinearLayout) rootView, image, root, text);
    }
    // Only image or text can be reported here, since root is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
