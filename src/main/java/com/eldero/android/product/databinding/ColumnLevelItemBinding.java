/*
 * Holds the views of the column_level_item layout: a RelativeLayout root with one image view and
 * one text view. Either inflate overload ends in bind, which resolves both children by id and
 * builds the holder, or throws naming the id it could not find.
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

public final class ColumnLevelItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemLevelIv;

  @NonNull
  public final TextView itemLevelTv;

  private ColumnLevelItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemLevelIv,
      @NonNull TextView itemLevelTv) {
    this.rootView = rootView;
    this.itemLevelIv = itemLevelIv;
    this.itemLevelTv = itemLevelTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColumnLevelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColumnLevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.column_level_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColumnLevelItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.item_level_iv;
      ImageView itemLevelIv = rootView.findViewById(id);
      if (itemLevelIv == null) {
        break missingId;
      }

      id = R.id.item_level_tv;
      TextView itemLevelTv = rootView.findViewById(id);
      if (itemLevelTv == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout must have a RelativeLayout at its top or
      // bind fails with ClassCastException before construction.
      return new ColumnLevelItemBinding((RelativeLayout) rootView, itemLevelIv, itemLevelTv);
    }
    // With item_level_iv found and item_level_tv missing, id still holds item_level_tv when the
    // break fires, and getResourceName turns that integer into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
