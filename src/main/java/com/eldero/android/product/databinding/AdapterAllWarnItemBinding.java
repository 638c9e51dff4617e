/*
 * Binds one row of the adapter_all_warn_item layout, exposing its image, time and title views plus
 * the root RelativeLayout as a public field. Inflating with a parent and false gives the root the
 * parent's layout params without adding it to the parent. bind then checks each child id in turn
 * and throws a NullPointerException naming the first one that is missing.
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

public final class AdapterAllWarnItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * The same object as rootView, set from the cast in bind, so callers can reach the row root
   * through a field as well as through getRoot.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private AdapterAllWarnItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull RelativeLayout root, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.img = img;
    this.root = root;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAllWarnItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAllWarnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. addView below does that only on
    // request, and such a request needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_all_warn_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAllWarnItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      // The root needs no lookup because the view passed in is the root. It is cast between the
      // checks, so a root that is not a RelativeLayout throws ClassCastException before time and
      // title are searched.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new AdapterAllWarnItemBinding((RelativeLayout) rootView, img, root, time, title);
    }
    // The message names the id of whichever of img, time or title was not found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
