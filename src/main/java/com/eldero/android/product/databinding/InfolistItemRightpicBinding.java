/*
 * Binds the infolist_item_rightpic layout: a RelativeLayout root holding a LinearLayout, an
 * ImageView and three TextViews. inflate builds the tree from that resource, and bind resolves
 * each child by id in a fixed order and passes them to the private constructor, or throws with the
 * name of the first id it cannot find.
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

public final class InfolistItemRightpicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Cast to LinearLayout here, while InfolistItemLeftvideoBinding casts the same id to
   * RelativeLayout; each class only fits a tree where that view has its own type.
   */
  @NonNull
  public final LinearLayout cardInfolistItemLinear1;

  @NonNull
  public final ImageView infolistItemImage;

  @NonNull
  public final TextView infolistItemSource;

  @NonNull
  public final TextView infolistItemTime;

  @NonNull
  public final TextView infolistItemTitle;

  private InfolistItemRightpicBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cardInfolistItemLinear1, @NonNull ImageView infolistItemImage,
      @NonNull TextView infolistItemSource, @NonNull TextView infolistItemTime,
      @NonNull TextView infolistItemTitle) {
    this.rootView = rootView;
    this.cardInfolistItemLinear1 = cardInfolistItemLinear1;
    this.infolistItemImage = infolistItemImage;
    this.infolistItemSource = infolistItemSource;
    this.infolistItemTime = infolistItemTime;
    this.infolistItemTitle = infolistItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfolistItemRightpicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfolistItemRightpicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the inflated root, which bind needs; with true it would
    // return parent.
    View root = inflater.inflate(R.layout.infolist_item_rightpic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfolistItemRightpicBinding bind(@NonNull View rootView) {
    int id;
    // A null from any find breaks here with id left at that lookup; if the image is absent, id is
    // R.id.infolist_item_image and the title is never searched.
    missingId: {
      id = R.id.card_infolist_item_linear1;
      LinearLayout cardInfolistItemLinear1 = (LinearLayout) rootView.findViewById(id);
      if (cardInfolistItemLinear1 == null) {
        break missingId;
      }

      id = R.id.infolist_item_image;
      ImageView infolistItemImage = (ImageView) rootView.findViewById(id);
      if (infolistItemImage == null) {
        break missingId;
      }

      id = R.id.infolist_item_source;
      TextView infolistItemSource = (TextView) rootView.findViewById(id);
      if (infolistItemSource == null) {
        break missingId;
      }

      id = R.id.infolist_item_time;
      TextView infolistItemTime = (TextView) rootView.findViewById(id);
      if (infolistItemTime == null) {
        break missingId;
      }

      id = R.id.infolist_item_title;
      TextView infolistItemTitle = (TextView) rootView.findViewById(id);
      if (infolistItemTitle == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the top view is a RelativeLayout.
      return new InfolistItemRightpicBinding((RelativeLayout) rootView, cardInfolistItemLinear1,
          infolistItemImage, infolistItemSource, infolistItemTime, infolistItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
