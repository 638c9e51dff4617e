/*
 * Holds typed references to twelve views of the user_group_login layout, including two text
 * fields, a login button, several text views, two LinearLayout groups and a RelativeLayout, all
 * under a LinearLayout root. inflate creates the tree, optionally attaches it to a parent, and
 * calls bind. bind resolves every view by id before the private constructor runs, so a returned
 * binding never holds a null field. Callers use the public fields directly and getRoot for the
 * whole tree.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public final class UserGroupLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout groupRe;

  @NonNull
  public final LinearLayout groupThird;

  @NonNull
  public final TextView registerFree;

  @NonNull
  public final TextView textView;

  @NonNull
  public final JmTopBar topToolbar;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView updatePassword;

  @NonNull
  public final JmEditText userLoginAccount;

  @NonNull
  public final Button userLoginBtn;

  @NonNull
  public final JmEditText userLoginPassword;

  @NonNull
  public final TextView wechatTxt;

  @NonNull
  public final RelativeLayout zhuce;

  /**
   * Takes the root plus twelve views in the same order bind fetches them; only bind calls it.
   */
  private UserGroupLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout groupRe, @NonNull LinearLayout groupThird,
      @NonNull TextView registerFree, @NonNull TextView textView, @NonNull JmTopBar topToolbar,
      @NonNull TextView txt1, @NonNull TextView updatePassword, @NonNull JmEditText userLoginAccount,
      @NonNull Button userLoginBtn, @NonNull JmEditText userLoginPassword,
      @NonNull TextView wechatTxt, @NonNull RelativeLayout zhuce) {
    this.rootView = rootView;
    this.groupRe = groupRe;
    this.groupThird = groupThird;
    this.registerFree = registerFree;
    this.textView = textView;
    this.topToolbar = topToolbar;
    this.txt1 = txt1;
    this.updatePassword = updatePassword;
    this.userLoginAccount = userLoginAccount;
    this.userLoginBtn = userLoginBtn;
    this.userLoginPassword = userLoginPassword;
    this.wechatTxt = wechatTxt;
    this.zhuce = zhuce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserGroupLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserGroupLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params while attachToRoot stays false. A true
    // attachToParent then calls addView on parent, so it must not be null in that case.
    View root = inflater.inflate(R.layout.user_group_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserGroupLoginBinding bind(@NonNull View rootView) {
    // Remembers the id of each lookup so a missing view can be reported by name.
    int id;
    // Twelve lookups, each going through the root and its descendants, so views nested inside
    // groupRe, groupThird or zhuce are found too. The first null stops the chain. If wechat_txt
    // were missing, eleven lookups succeed, id ends as R.id.wechat_txt, and zhuce is never
    // searched.
    missingId: {
      id = R.id.group_re;
      LinearLayout groupRe = rootView.findViewById(id);
      if (groupRe == null) {
        break missingId;
      }

      id = R.id.group_third;
      LinearLayout groupThird = rootView.findViewById(id);
      if (groupThird == null) {
        break missingId;
      }

      id = R.id.register_free;
      TextView registerFree = rootView.findViewById(id);
      if (registerFree == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = rootView.findViewById(id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = rootView.findViewById(id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.update_password;
      TextView updatePassword = rootView.findViewById(id);
      if (updatePassword == null) {
        break missingId;
      }

      id = R.id.user_login_account;
      JmEditText userLoginAccount = rootView.findViewById(id);
      if (userLoginAccount == null) {
        break missingId;
      }

      id = R.id.user_login_btn;
      Button userLoginBtn = rootView.findViewById(id);
      if (userLoginBtn == null) {
        break missingId;
      }

      id = R.id.user_login_password;
      JmEditText userLoginPassword = rootView.findViewById(id);
      if (userLoginPassword == null) {
        break missingId;
      }

      id = R.id.wechat_txt;
      TextView wechatTxt = rootView.findViewById(id);
      if (wechatTxt == null) {
        break missingId;
      }

      id = R.id.zhuce;
      RelativeLayout zhuce = rootView.findViewById(id);
      if (zhuce == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed; this is checked only
      // after every id is found.
      return new UserGroupLoginBinding((LinearLayout) rootView, groupRe, groupThird, registerFree,
          textView, topToolbar, txt1, updatePassword, userLoginAccount, userLoginBtn,
          userLoginPassword, wechatTxt, zhuce);
    }
    // Converts the failing id into a package:type/entry name, so the message reads like "Missing
    // required view with ID: ...:id/wechat_txt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
