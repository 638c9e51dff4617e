/*
 * Gives typed access to the views of the product_mine_fragment layout, whose root must be a
 * ScrollView. The inflate overloads inflate that layout and pass its root to bind. bind takes the
 * root itself as addScrollview, then finds eleven children by id in a fixed order, and builds the
 * object only when each one exists. A lookup that returns null stops the sequence, and the id of
 * that lookup is named in a NullPointerException. A missing view therefore surfaces when bind
 * runs, not at first use.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class ProductMineFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Same object as rootView, because bind stores the root under both names.
   */
  @NonNull
  public final ScrollView addScrollview;

  @NonNull
  public final Button homeRightLogout;

  @NonNull
  public final TextView homeRightUserName;

  @NonNull
  public final TextView mineFeedbackTv;

  @NonNull
  public final TextView mineMessageTv;

  @NonNull
  public final TextView mineMyfavorTv;

  @NonNull
  public final TextView mineOfflinedownloadTv;

  @NonNull
  public final TextView mineSettingTv;

  @NonNull
  public final TextView mineSubscribeTv;

  @NonNull
  public final ImageView mineUserAvatar;

  @NonNull
  public final LinearLayout userAvatarLinear;

  @NonNull
  public final RelativeLayout userAvatarRl;

  /**
   * Private. bind is the only caller, and it passes views it has checked for null.
   */
  private ProductMineFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView addScrollview, @NonNull Button homeRightLogout,
      @NonNull TextView homeRightUserName, @NonNull TextView mineFeedbackTv,
      @NonNull TextView mineMessageTv, @NonNull TextView mineMyfavorTv,
      @NonNull TextView mineOfflinedownloadTv, @NonNull TextView mineSettingTv,
      @NonNull TextView mineSubscribeTv, @NonNull ImageView mineUserAvatar,
      @NonNull LinearLayout userAvatarLinear, @NonNull RelativeLayout userAvatarRl) {
    this.rootView = rootView;
    this.addScrollview = addScrollview;
    this.homeRightLogout = homeRightLogout;
    this.homeRightUserName = homeRightUserName;
    this.mineFeedbackTv = mineFeedbackTv;
    this.mineMessageTv = mineMessageTv;
    this.mineMyfavorTv = mineMyfavorTv;
    this.mineOfflinedownloadTv = mineOfflinedownloadTv;
    this.mineSettingTv = mineSettingTv;
    this.mineSubscribeTv = mineSubscribeTv;
    this.mineUserAvatar = mineUserAvatar;
    this.userAvatarLinear = userAvatarLinear;
    this.userAvatarRl = userAvatarRl;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot false keeps the layout's own root as the returned view, which bind needs. A
    // given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.product_mine_fragment, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductMineFragmentBinding bind(@NonNull View rootView) {
    // Carries the id being looked up, so the exception after a break can name it.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException here, before
      // any id check runs.
      ScrollView addScrollview = (ScrollView) rootView;

      // findViewById searches the root and its descendants. It returns null when no view has the
      // id, which triggers the break.
      id = R.id.home_right_logout;
      Button homeRightLogout = rootView.findViewById(id);
      if (homeRightLogout == null) {
        break missingId;
      }

      id = R.id.home_right_user_name;
      TextView homeRightUserName = rootView.findViewById(id);
      if (homeRightUserName == null) {
        break missingId;
      }

      id = R.id.mine_feedback_tv;
      TextView mineFeedbackTv = rootView.findViewById(id);
      if (mineFeedbackTv == null) {
        break missingId;
      }

      id = R.id.mine_message_tv;
      TextView mineMessageTv = rootView.findViewById(id);
      if (mineMessageTv == null) {
        break missingId;
      }

      id = R.id.mine_myfavor_tv;
      TextView mineMyfavorTv = rootView.findViewById(id);
      if (mineMyfavorTv == null) {
        break missingId;
      }

      id = R.id.mine_offlinedownload_tv;
      TextView mineOfflinedownloadTv = rootView.findViewById(id);
      if (mineOfflinedownloadTv == null) {
        break missingId;
      }

      id = R.id.mine_setting_tv;
      TextView mineSettingTv = rootView.findViewById(id);
      if (mineSettingTv == null) {
        break missingId;
      }

      id = R.id.mine_subscribe_tv;
      TextView mineSubscribeTv = rootView.findViewById(id);
      if (mineSubscribeTv == null) {
        break missingId;
      }

      id = R.id.mine_user_avatar;
      ImageView mineUserAvatar = rootView.findViewById(id);
      if (mineUserAvatar == null) {
        break missingId;
      }

      id = R.id.user_avatar_linear;
      LinearLayout userAvatarLinear = rootView.findViewById(id);
      if (userAvatarLinear == null) {
        break missingId;
      }

      id = R.id.user_avatar_rl;
      RelativeLayout userAvatarRl = rootView.findViewById(id);
      if (userAvatarRl == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as addScrollview.
      return new ProductMineFragmentBinding((ScrollView) rootView, addScrollview, homeRightLogout,
          homeRightUserName, mineFeedbackTv, mineMessageTv, mineMyfavorTv, mineOfflinedownloadTv,
          mineSettingTv, mineSubscribeTv, mineUserAvatar, userAvatarLinear, userAvatarRl);
    }
    // For example, if mine_setting_tv is absent, id still holds that id when the block exits.
    // getResourceName then turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
