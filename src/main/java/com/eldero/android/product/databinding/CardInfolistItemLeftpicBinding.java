/*
 * Binds the card_infolist_item_leftpic layout, whose LinearLayout root contains an ImageView, a
 * nested LinearLayout and three TextViews for source, time and title. inflate creates the tree
 * from the layout resource, optionally adds it to a parent, and hands the root to bind. bind
 * resolves the five IDs in a fixed order and either returns a binding holding all of them or
 * throws for the first one missing. The fields are final, so a binding always refers to the views
 * of the one tree it was built from.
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

public final class CardInfolistItemLeftpicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardInfolistItemImage;

  @NonNull
  public final LinearLayout cardInfolistItemLinear1;

  @NonNull
  public final TextView cardInfolistItemSource;

  @NonNull
  public final TextView cardInfolistItemTime;

  @NonNull
  public final TextView cardInfolistItemTitle;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private CardInfolistItemLeftpicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cardInfolistItemImage, @NonNull LinearLayout cardInfolistItemLinear1,
      @NonNull TextView cardInfolistItemSource, @NonNull TextView cardInfolistItemTime,
      @NonNull TextView cardInfolistItemTitle) {
    this.rootView = rootView;
    this.cardInfolistItemImage = cardInfolistItemImage;
    this.cardInfolistItemLinear1 = cardInfolistItemLinear1;
    this.cardInfolistItemSource = cardInfolistItemSource;
    this.cardInfolistItemTime = cardInfolistItemTime;
    this.cardInfolistItemTitle = cardInfolistItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardInfolistItemLeftpicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardInfolistItemLeftpicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for LayoutParams; attaching happens in the guarded
    // addView call below.
    View root = inflater.inflate(R.layout.card_infolist_item_leftpic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardInfolistItemLeftpicBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order and the first null breaks out with id naming that view. For
    // example, a tree missing only card_infolist_item_time fails there, after the image, linear1
    // and source lookups have succeeded.
    missingId: {
      id = R.id.card_infolist_item_image;
      ImageView cardInfolistItemImage = (ImageView) rootView.findViewById(id);
      if (cardInfolistItemImage == null) {
        break missingId;
      }

      id = R.id.card_infolist_item_linear1;
      LinearLayout cardInfolistItemLinear1 = (LinearLayout) rootView.findViewById(id);
      if (cardInfolistItemLinear1 == null) {
        break missingId;
      }

      id = R.id.card_infolist_item_source;
      TextView cardInfolistItemSource = (TextView) rootView.findViewById(id);
      if (cardInfolistItemSource == null) {
        break missingId;
      }

      id = R.id.card_infolist_item_time;
      TextView cardInfolistItemTime = (TextView) rootView.findViewById(id);
      if (cardInfolistItemTime == null) {
        break missingId;
      }

      id = R.id.card_infolist_item_title;
      TextView cardInfolistItemTitle = (TextView) rootView.findViewById(id);
      if (cardInfolistItemTitle == null) {
        break missingId;
      }

      return new CardInfolistItemLeftpicBinding((LinearLayout) rootView, cardInfolistItemImage,
          cardInfolistItemLinear1, cardInfolistItemSource, cardInfolistItemTime,
          cardInfolistItemTitle);
    }
    // Builds the exception message from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
