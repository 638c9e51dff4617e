/*
 * Binds the adapter_calendar_search layout, a LinearLayout root with two TextViews and an
 * ImageView that callers fill in. Either inflate path creates the tree and calls bind. bind looks
 * up add, app_name and image in that order, then casts the root and builds the binding. Unlike
 * several sibling bindings, this one exposes the root only through getRoot.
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

public final class AdapterCalendarSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView image;

  private AdapterCalendarSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView add,
      @NonNull TextView appName, @NonNull ImageView image) {
    this.rootView = rootView;
    this.add = add;
    this.appName = appName;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCalendarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCalendarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root. With attachToParent true,
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_calendar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCalendarSearchBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here to the throw, with id still naming that view. For example, if
    // app_name is missing, image is never searched.
    missingId: {
      id = R.id.add;
      TextView add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only once all three views are found.
      return new AdapterCalendarSearchBinding((LinearLayout) rootView, add, appName, image);
    }
    // Resolves the failed id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
