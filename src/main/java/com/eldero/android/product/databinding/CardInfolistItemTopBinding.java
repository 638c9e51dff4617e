/*
 * Binds the card_infolist_item_top layout, a LinearLayout root containing a RelativeLayout
 * (card_bottom_r1), an ImageView and two TextViews for time and title. inflate builds the tree
 * from the layout resource, attaches it to the parent when asked, and passes the root to bind.
 * bind looks up the four IDs in field order and constructs the binding only if every one is found;
 * the first missing ID is reported by its resource name.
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

public final class CardInfolistItemTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cardBottomR1;

  @NonNull
  public final ImageView cardItemImage;

  @NonNull
  public final TextView cardItemTime;

  @NonNull
  public final TextView cardItemTitle;

  /**
   * Private; instances come only from bind, with all four views non-null.
   */
  private CardInfolistItemTopBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout cardBottomR1, @NonNull ImageView cardItemImage,
      @NonNull TextView cardItemTime, @NonNull TextView cardItemTitle) {
    this.rootView = rootView;
    this.cardBottomR1 = cardBottomR1;
    this.cardItemImage = cardItemImage;
    this.cardItemTime = cardItemTime;
    this.cardItemTitle = cardItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardInfolistItemTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardInfolistItemTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the addView below controls attachment; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.card_infolist_item_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardInfolistItemTopBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Example: a tree lacking card_item_image breaks out with id = R.id.card_item_image after
    // card_bottom_r1 is found, and the time and title lookups are skipped.
    missingId: {
      id = R.id.card_bottom_r1;
      RelativeLayout cardBottomR1 = (RelativeLayout) rootView.findViewById(id);
      if (cardBottomR1 == null) {
        break missingId;
      }

      id = R.id.card_item_image;
      ImageView cardItemImage = (ImageView) rootView.findViewById(id);
      if (cardItemImage == null) {
        break missingId;
      }

      id = R.id.card_item_time;
      TextView cardItemTime = (TextView) rootView.findViewById(id);
      if (cardItemTime == null) {
        break missingId;
      }

      id = R.id.card_item_title;
      TextView cardItemTitle = (TextView) rootView.findViewById(id);
      if (cardItemTitle == null) {
        break missingId;
      }

      return new CardInfolistItemTopBinding((LinearLayout) rootView, cardBottomR1, cardItemImage,
          cardItemTime, cardItemTitle);
    }
    // The message is "Missing required view with ID: " followed by that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
