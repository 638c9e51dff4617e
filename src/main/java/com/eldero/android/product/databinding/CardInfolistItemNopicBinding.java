/*
 * Binds the card_infolist_item_nopic layout: a LinearLayout root with three TextViews for source,
 * time and title, and no image view. inflate builds the tree and delegates to bind. bind resolves
 * the three IDs in order and returns a binding only when all exist; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class CardInfolistItemNopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardInfolistItemSource;

  @NonNull
  public final TextView cardInfolistItemTime;

  @NonNull
  public final TextView cardInfolistItemTitle;

  /**
   * Reachable only from bind, so each argument has already passed its null check.
   */
  private CardInfolistItemNopicBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardInfolistItemSource, @NonNull TextView cardInfolistItemTime,
      @NonNull TextView cardInfolistItemTitle) {
    this.rootView = rootView;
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
  public static CardInfolistItemNopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardInfolistItemNopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; if attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.card_infolist_item_nopic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardInfolistItemNopicBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // These are the same ID names as the leftpic item's text views, and the root type is the same,
    // so a leftpic tree also passes every check here.
    missingId: {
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

      // The root is cast to LinearLayout only after all lookups succeed; a root of another type
      // throws ClassCastException here.
      return new CardInfolistItemNopicBinding((LinearLayout) rootView, cardInfolistItemSource,
          cardInfolistItemTime, cardInfolistItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
