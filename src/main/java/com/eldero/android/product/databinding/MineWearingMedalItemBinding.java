/*
 * Wraps the mine_wearing_medal_item layout, whose RelativeLayout root must contain one ImageView
 * with id item_score_iv. inflate creates the layout and hands its root to bind, which checks for
 * that single child and either returns the binding or throws naming the missing id.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class MineWearingMedalItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemScoreIv;

  private MineWearingMedalItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemScoreIv) {
    this.rootView = rootView;
    this.itemScoreIv = itemScoreIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineWearingMedalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineWearingMedalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_wearing_medal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineWearingMedalItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_score_iv;
      // If the image is absent, id still holds R.id.item_score_iv, and the thrown
      // NullPointerException carries its resource name rather than a bare number.
      ImageView itemScoreIv = rootView.findViewById(id);
      if (itemScoreIv == null) {
        break missingId;
      }

      return new MineWearingMedalItemBinding((RelativeLayout) rootView, itemScoreIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
