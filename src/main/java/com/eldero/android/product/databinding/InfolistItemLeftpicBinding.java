/*
 * Binds the infolist_item_leftpic layout, a RelativeLayout holding a card LinearLayout, an image,
 * and title, source and time texts. Either inflate overload produces the view tree and delegates
 * to bind. bind requires all five children and throws a NullPointerException naming the first one
 * missing. The returned instance exposes those views as final fields tied to this one view tree.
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

public final class InfolistItemLeftpicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as LinearLayout; a view of another class under card_infolist_item_linear1 throws
   * ClassCastException at lookup.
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

  private InfolistItemLeftpicBinding(@NonNull RelativeLayout rootView,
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
  public static InfolistItemLeftpicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so no container layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfolistItemLeftpicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the branch below adds the root to parent only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.infolist_item_leftpic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfolistItemLeftpicBinding bind(@NonNull View rootView) {
    int id;
    // The order is card, image, source, time, title. If the card view is missing, no further
    // lookups run and the message names card_infolist_item_linear1.
    missingId: {
      id = R.id.card_infolist_item_linear1;
      LinearLayout cardInfolistItemLinear1 = rootView.findViewById(id);
      if (cardInfolistItemLinear1 == null) {
        break missingId;
      }

      id = R.id.infolist_item_image;
      ImageView infolistItemImage = rootView.findViewById(id);
      if (infolistItemImage == null) {
        break missingId;
      }

      id = R.id.infolist_item_source;
      TextView infolistItemSource = rootView.findViewById(id);
      if (infolistItemSource == null) {
        break missingId;
      }

      id = R.id.infolist_item_time;
      TextView infolistItemTime = rootView.findViewById(id);
      if (infolistItemTime == null) {
        break missingId;
      }

      id = R.id.infolist_item_title;
      TextView infolistItemTitle = rootView.findViewById(id);
      if (infolistItemTitle == null) {
        break missingId;
      }

      // All five children exist here; the root cast requires a RelativeLayout.
      return new InfolistItemLeftpicBinding((RelativeLayout) rootView, cardInfolistItemLinear1,
          infolistItemImage, infolistItemSource, infolistItemTime, infolistItemTitle);
    }
    // Turns the failing id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
