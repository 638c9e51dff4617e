/*
 * Holds the views of the column_mulit_item layout: a LinearLayout root with an arrow image and a
 * text view. Either inflate overload hands the inflated root to bind, which finds both children by
 * id and builds the holder, or throws naming the missing id.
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

public final class ColumnMulitItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final TextView itemMultTv;

  private ColumnMulitItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowImg,
      @NonNull TextView itemMultTv) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
    this.itemMultTv = itemMultTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColumnMulitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColumnMulitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root instead of the parent, so bind
    // can cast it; the optional addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.column_mulit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColumnMulitItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.arrow_img;
      ImageView arrowImg = rootView.findViewById(id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.item_mult_tv;
      TextView itemMultTv = rootView.findViewById(id);
      if (itemMultTv == null) {
        break missingId;
      }

      return new ColumnMulitItemBinding((LinearLayout) rootView, arrowImg, itemMultTv);
    }
    // Reached only by a break: if arrow_img is absent, the message names arrow_img and
    // item_mult_tv is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
