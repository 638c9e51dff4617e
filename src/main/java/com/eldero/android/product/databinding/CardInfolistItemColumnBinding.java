/*
 * Binds the card_infolist_item_column layout, a RelativeLayout root holding a card_top_ll
 * LinearLayout and two TextViews, card_time and card_title. inflate creates the tree and delegates
 * to bind. bind resolves the three IDs in that order and builds the binding only if all are found;
 * otherwise it throws, naming the first one absent.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class CardInfolistItemColumnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cardTime;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final LinearLayout cardTopLl;

  /**
   * Private; bind is the only caller and supplies the non-null views in this same order.
   */
  private CardInfolistItemColumnBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cardTime, @NonNull TextView cardTitle, @NonNull LinearLayout cardTopLl) {
    this.rootView = rootView;
    this.cardTime = cardTime;
    this.cardTitle = cardTitle;
    this.cardTopLl = cardTopLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardInfolistItemColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardInfolistItemColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here gives the root LayoutParams from the parent while leaving attachment to
    // the addView call below.
    View root = inflater.inflate(R.layout.card_infolist_item_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardInfolistItemColumnBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Example: a tree with card_time but no card_title breaks out with id = R.id.card_title, and
    // card_top_ll is never looked up.
    missingId: {
      id = R.id.card_time;
      TextView cardTime = (TextView) rootView.findViewById(id);
      if (cardTime == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = (TextView) rootView.findViewById(id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.card_top_ll;
      LinearLayout cardTopLl = (LinearLayout) rootView.findViewById(id);
      if (cardTopLl == null) {
        break missingId;
      }

      return new CardInfolistItemColumnBinding((RelativeLayout) rootView, cardTime, cardTitle,
          cardTopLl);
    }
    // Resolves the numeric ID of the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
