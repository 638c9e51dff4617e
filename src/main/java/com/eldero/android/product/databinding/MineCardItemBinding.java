/*
 * Binds the mine_card_item layout: a LinearLayout root holding an indicator container, an
 * MZBannerView and a TextView, all required. inflate builds the tree and delegates to bind, which
 * looks up the three ids in order. bind either returns the binding or throws NullPointerException
 * for the first id that is absent.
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
import com.eldero.android.product.widget.mzbanner.MZBannerView;

public final class MineCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardIndicatorContainer;

  @NonNull
  public final MZBannerView itemCard;

  @NonNull
  public final TextView moreArrawIv;

  private MineCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardIndicatorContainer, @NonNull MZBannerView itemCard,
      @NonNull TextView moreArrawIv) {
    this.rootView = rootView;
    this.cardIndicatorContainer = cardIndicatorContainer;
    this.itemCard = itemCard;
    this.moreArrawIv = moreArrawIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind always receives the layout's own root, not the parent;
    // attachment happens below when requested.
    View root = inflater.inflate(R.layout.mine_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCardItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.card_indicator_container;
      LinearLayout cardIndicatorContainer = rootView.findViewById(id);
      if (cardIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.item_card;
      // If a view with item_card exists but is not an MZBannerView, the assignment cast throws
      // ClassCastException instead of reaching the break.
      MZBannerView itemCard = rootView.findViewById(id);
      if (itemCard == null) {
        break missingId;
      }

      id = R.id.more_arraw_iv;
      TextView moreArrawIv = rootView.findViewById(id);
      if (moreArrawIv == null) {
        break missingId;
      }

      // The root cast requires bind to be given a LinearLayout.
      return new MineCardItemBinding((LinearLayout) rootView, cardIndicatorContainer, itemCard,
          moreArrawIv);
    }
    // Only a failed lookup reaches here, with id naming the first of card_indicator_container,
    // item_card and more_arraw_iv that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
