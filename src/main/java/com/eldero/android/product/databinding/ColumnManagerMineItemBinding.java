/*
 * Holds the views of the column_manager_mine_item layout: a LinearLayout root with a delete icon
 * and a name text view. Both inflate overloads end in bind, which finds the two children by id and
 * exposes the root a second time as llItem.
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

public final class ColumnManagerMineItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemDeleteIv;

  @NonNull
  public final TextView itemNameTv;

  /**
   * The same object as the root returned by getRoot, not a separate child; bind assigns it by
   * casting rootView.
   */
  @NonNull
  public final LinearLayout llItem;

  private ColumnManagerMineItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemDeleteIv, @NonNull TextView itemNameTv, @NonNull LinearLayout llItem) {
    this.rootView = rootView;
    this.itemDeleteIv = itemDeleteIv;
    this.itemNameTv = itemNameTv;
    this.llItem = llItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColumnManagerMineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColumnManagerMineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.column_manager_mine_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColumnManagerMineItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.item_delete_iv;
      ImageView itemDeleteIv = rootView.findViewById(id);
      if (itemDeleteIv == null) {
        break missingId;
      }

      id = R.id.item_name_tv;
      TextView itemNameTv = rootView.findViewById(id);
      if (itemNameTv == null) {
        break missingId;
      }

      // No lookup and no null check are needed, because the root is never null; a root that is not
      // a LinearLayout fails this cast with ClassCastException.
      LinearLayout llItem = (LinearLayout) rootView;

      return new ColumnManagerMineItemBinding((LinearLayout) rootView, itemDeleteIv, itemNameTv,
          llItem);
    }
    // Only the two looked-up children can leave id set at a break, so the message names
    // item_delete_iv or item_name_tv, never the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
