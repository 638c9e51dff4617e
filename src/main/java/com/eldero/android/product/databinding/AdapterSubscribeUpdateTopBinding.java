/*
 * Holds typed references to one editable top entry: delete and image icons and a text label in a
 * RelativeLayout root, also exposed as root. inflate creates and optionally attaches the view.
 * bind finds delete, image, then text by id, throwing on the first absent one.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

/**
 * Typed references to the views of R.layout.adapter_subscribe_update_top.
 */
public final class AdapterSubscribeUpdateTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView image;

  /**
   * Same object as rootView, taken from the passed view rather than found by id.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView text;

  private AdapterSubscribeUpdateTopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView delete, @NonNull ImageView image, @NonNull RelativeLayout root, @NonNull TextView text) {
    this.rootView = rootView;
    this.delete = delete;
    this.image = image;
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSubscribeUpdateTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSubscribeUpdateTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent sets layout params only; the addView below attaches it when
    // requested.
    View root = inflater.inflate(R.layout.adapter_subscribe_update_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSubscribeUpdateTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in this order, so with several views absent the message names delete first.
      id = R.id.delete;
      ImageView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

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

      // The root is cast, not looked up; a layout whose root is not a RelativeLayout fails here
      // with ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      return new AdapterSubscribeUpdateTopBinding((RelativeLayout) rootView, delete, image, root, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
