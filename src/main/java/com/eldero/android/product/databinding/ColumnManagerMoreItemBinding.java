/*
 * Holds the views of the column_manager_more_item layout: a LinearLayout root with an add icon, a
 * text view and a RelativeLayout child. Both inflate overloads end in bind, which looks up three
 * children by id and also exposes the root itself as itemLl. Construction happens only in bind,
 * after every lookup has succeeded.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class ColumnManagerMoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemAddIv;

  /**
   * Refers to the root view, so itemLl and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final TextView itemMoreTv;

  @NonNull
  public final RelativeLayout itemRl;

  private ColumnManagerMoreItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemAddIv, @NonNull LinearLayout itemLl, @NonNull TextView itemMoreTv,
      @NonNull RelativeLayout itemRl) {
    this.rootView = rootView;
    this.itemAddIv = itemAddIv;
    this.itemLl = itemLl;
    this.itemMoreTv = itemMoreTv;
    this.itemRl = itemRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColumnManagerMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColumnManagerMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.column_manager_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColumnManagerMoreItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.item_add_iv;
      ImageView itemAddIv = rootView.findViewById(id);
      if (itemAddIv == null) {
        break missingId;
      }

      // The root is cast between the first and second lookups, so a root that is not a
      // LinearLayout throws ClassCastException here, even when item_more_tv or item_rl is also
      // missing.
      LinearLayout itemLl = (LinearLayout) rootView;

      id = R.id.item_more_tv;
      TextView itemMoreTv = rootView.findViewById(id);
      if (itemMoreTv == null) {
        break missingId;
      }

      id = R.id.item_rl;
      // item_rl must be a RelativeLayout; a view of another class under that id fails this
      // assignment with ClassCastException before the null check runs.
      RelativeLayout itemRl = rootView.findViewById(id);
      if (itemRl == null) {
        break missingId;
      }

      return new ColumnManagerMoreItemBinding((LinearLayout) rootView, itemAddIv, itemLl, itemMoreTv,
          itemRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
