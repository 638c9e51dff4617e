/*
 * Binds the msg_settings_item layout, which holds a title and a description TextView and two
 * ImageViews under a RelativeLayout root. inflate produces the view tree and forwards its root to
 * bind. bind alone validates the children, so code that inflates the layout some other way can
 * still call bind on the result.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class MsgSettingsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView msgSettingDesTv;

  @NonNull
  public final ImageView msgSettingIcon;

  @NonNull
  public final ImageView msgSettingIv;

  @NonNull
  public final TextView msgSettingTv;

  /**
   * Private, so instances come only from bind, after every child has been checked non-null.
   */
  private MsgSettingsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView msgSettingDesTv, @NonNull ImageView msgSettingIcon,
      @NonNull ImageView msgSettingIv, @NonNull TextView msgSettingTv) {
    this.rootView = rootView;
    this.msgSettingDesTv = msgSettingDesTv;
    this.msgSettingIcon = msgSettingIcon;
    this.msgSettingIv = msgSettingIv;
    this.msgSettingTv = msgSettingTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent but attachToParent false, the root is sized by the parent's layout params yet
    // stays detached, ready for the caller to add.
    View root = inflater.inflate(R.layout.msg_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgSettingsItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go des_tv, icon, iv, tv; id tracks the one being tried so the failure path below can
    // name it.
    missingId: {
      id = R.id.msg_setting_des_tv;
      TextView msgSettingDesTv = rootView.findViewById(id);
      if (msgSettingDesTv == null) {
        break missingId;
      }

      id = R.id.msg_setting_icon;
      ImageView msgSettingIcon = rootView.findViewById(id);
      if (msgSettingIcon == null) {
        break missingId;
      }

      id = R.id.msg_setting_iv;
      ImageView msgSettingIv = rootView.findViewById(id);
      if (msgSettingIv == null) {
        break missingId;
      }

      id = R.id.msg_setting_tv;
      TextView msgSettingTv = rootView.findViewById(id);
      if (msgSettingTv == null) {
        break missingId;
      }

      return new MsgSettingsItemBinding((RelativeLayout) rootView, msgSettingDesTv, msgSettingIcon,
          msgSettingIv, msgSettingTv);
    }
    // getResourceName turns the int id into its package:type/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
