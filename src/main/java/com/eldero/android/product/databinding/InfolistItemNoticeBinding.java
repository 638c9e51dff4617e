/*
 * Binds the infolist_item_notice layout to two ImageViews, two TextViews and a plain View under a
 * RelativeLayout root. inflate builds the tree from that resource, and bind finds each child by id
 * in a fixed order and passes them to the private constructor; any absent id aborts with an
 * exception naming it.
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

public final class InfolistItemNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemArrawIv;

  @NonNull
  public final ImageView itemIconIv;

  /**
   * Typed only as View, so bind accepts any view class under item_line_view.
   */
  @NonNull
  public final View itemLineView;

  @NonNull
  public final TextView itemTitleOneTv;

  @NonNull
  public final TextView itemTitleTwoTv;

  private InfolistItemNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemArrawIv, @NonNull ImageView itemIconIv, @NonNull View itemLineView,
      @NonNull TextView itemTitleOneTv, @NonNull TextView itemTitleTwoTv) {
    this.rootView = rootView;
    this.itemArrawIv = itemArrawIv;
    this.itemIconIv = itemIconIv;
    this.itemLineView = itemLineView;
    this.itemTitleOneTv = itemTitleOneTv;
    this.itemTitleTwoTv = itemTitleTwoTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfolistItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfolistItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root parent-derived layout params while still
    // returning the root itself for bind.
    View root = inflater.inflate(R.layout.infolist_item_notice, parent, false);
    // parent must be non-null whenever attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfolistItemNoticeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break out of this block leaves it naming the failed one;
    // for example, it holds item_icon_iv if the arrow is found but the icon is not.
    missingId: {
      id = R.id.item_arraw_iv;
      ImageView itemArrawIv = (ImageView) rootView.findViewById(id);
      if (itemArrawIv == null) {
        break missingId;
      }

      id = R.id.item_icon_iv;
      ImageView itemIconIv = (ImageView) rootView.findViewById(id);
      if (itemIconIv == null) {
        break missingId;
      }

      id = R.id.item_line_view;
      // Unlike the other lookups there is no cast here, so this view can never cause a
      // ClassCastException.
      View itemLineView = rootView.findViewById(id);
      if (itemLineView == null) {
        break missingId;
      }

      id = R.id.item_title_one_tv;
      TextView itemTitleOneTv = (TextView) rootView.findViewById(id);
      if (itemTitleOneTv == null) {
        break missingId;
      }

      id = R.id.item_title_two_tv;
      TextView itemTitleTwoTv = (TextView) rootView.findViewById(id);
      if (itemTitleTwoTv == null) {
        break missingId;
      }

      return new InfolistItemNoticeBinding((RelativeLayout) rootView, itemArrawIv, itemIconIv,
          itemLineView, itemTitleOneTv, itemTitleTwoTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
