/*
 * Holds typed references to the children of the mine_user_item layout, among them an avatar image,
 * name, phone and score texts and a wearing-medal row. inflate builds the layout and passes its
 * root to bind, and a caller that already has an inflated root can call bind directly. bind
 * returns an instance only when all seven children are found, so every public field is non-null
 * once an instance exists.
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

import com.eldero.android.complat.widget.JmRadiusImageView;
import com.eldero.android.product.R;

public final class MineUserItemBinding implements ViewBinding {
  /**
   * Root handed to bind; bind casts it to RelativeLayout, so a root of any other type fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final JmRadiusImageView itemAvatarIv;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final TextView itemPhoneTv;

  @NonNull
  public final LinearLayout itemScoreLl;

  @NonNull
  public final TextView itemScoreTv;

  @NonNull
  public final RelativeLayout itemUserRl;

  @NonNull
  public final LinearLayout itemWearingMedalLl;

  private MineUserItemBinding(@NonNull RelativeLayout rootView,
      @NonNull JmRadiusImageView itemAvatarIv, @NonNull TextView itemNameTv,
      @NonNull TextView itemPhoneTv, @NonNull LinearLayout itemScoreLl,
      @NonNull TextView itemScoreTv, @NonNull RelativeLayout itemUserRl,
      @NonNull LinearLayout itemWearingMedalLl) {
    this.rootView = rootView;
    this.itemAvatarIv = itemAvatarIv;
    this.itemNameTv = itemNameTv;
    this.itemPhoneTv = itemPhoneTv;
    this.itemScoreLl = itemScoreLl;
    this.itemScoreTv = itemScoreTv;
    this.itemUserRl = itemUserRl;
    this.itemWearingMedalLl = itemWearingMedalLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent still supply layout params, and
    // keeps the returned view the layout root rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.mine_user_item, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineUserItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it naming the first child that findViewById
    // could not find under rootView; the ids after it are never checked.
    missingId: {
      id = R.id.item_avatar_iv;
      JmRadiusImageView itemAvatarIv = rootView.findViewById(id);
      if (itemAvatarIv == null) {
        break missingId;
      }

      id = R.id.item_name_tv;
      TextView itemNameTv = rootView.findViewById(id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.item_phone_tv;
      TextView itemPhoneTv = rootView.findViewById(id);
      if (itemPhoneTv == null) {
        break missingId;
      }

      id = R.id.item_score_ll;
      LinearLayout itemScoreLl = rootView.findViewById(id);
      if (itemScoreLl == null) {
        break missingId;
      }

      id = R.id.item_score_tv;
      TextView itemScoreTv = rootView.findViewById(id);
      if (itemScoreTv == null) {
        break missingId;
      }

      id = R.id.item_user_rl;
      RelativeLayout itemUserRl = rootView.findViewById(id);
      if (itemUserRl == null) {
        break missingId;
      }

      id = R.id.item_wearing_medal_ll;
      LinearLayout itemWearingMedalLl = rootView.findViewById(id);
      if (itemWearingMedalLl == null) {
        break missingId;
      }

      return new MineUserItemBinding((RelativeLayout) rootView, itemAvatarIv, itemNameTv,
          itemPhoneTv, itemScoreLl, itemScoreTv, itemUserRl, itemWearingMedalLl);
    }
    // Example: if the avatar is found but item_name_tv is not, id is R.id.item_name_tv and the
    // message ends with its resource name, in the form package:id/item_name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
