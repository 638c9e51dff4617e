/*
 * Holds typed references to the views of the user_phone_login layout: a top bar, account and
 * password fields, a login button and two text views under a LinearLayout root. inflate builds the
 * tree and passes it to bind. bind checks each id in turn and builds the object through the
 * private constructor only when all six views exist.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public final class UserPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JmTopBar topToolbar;

  @NonNull
  public final JmEditText userLoginAccount;

  @NonNull
  public final Button userLoginBtn;

  @NonNull
  public final JmEditText userLoginPassword;

  @NonNull
  public final TextView userRegisterTxt;

  @NonNull
  public final TextView userUpdatepassTxt;

  /**
   * Only bind calls this, after confirming all six views are present.
   */
  private UserPhoneLoginBinding(@NonNull LinearLayout rootView, @NonNull JmTopBar topToolbar,
      @NonNull JmEditText userLoginAccount, @NonNull Button userLoginBtn,
      @NonNull JmEditText userLoginPassword, @NonNull TextView userRegisterTxt,
      @NonNull TextView userUpdatepassTxt) {
    this.rootView = rootView;
    this.topToolbar = topToolbar;
    this.userLoginAccount = userLoginAccount;
    this.userLoginBtn = userLoginBtn;
    this.userLoginPassword = userLoginPassword;
    this.userRegisterTxt = userRegisterTxt;
    this.userUpdatepassTxt = userUpdatepassTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params but inflation never attaches. The manual addView below
    // runs only when attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.user_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPhoneLoginBinding bind(@NonNull View rootView) {
    // Remembers the id of each lookup so a missing view can be reported by name.
    int id;
    // Each lookup records its id before searching, so a break always leaves the id of the view
    // that failed. For example, with user_register_txt absent, four lookups pass, and the message
    // names user_register_txt, not user_updatepass_txt.
    missingId: {
      id = R.id.top_toolbar;
      JmTopBar topToolbar = rootView.findViewById(id);
      if (topToolbar == null) {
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

      id = R.id.user_register_txt;
      TextView userRegisterTxt = rootView.findViewById(id);
      if (userRegisterTxt == null) {
        break missingId;
      }

      id = R.id.user_updatepass_txt;
      TextView userUpdatepassTxt = rootView.findViewById(id);
      if (userUpdatepassTxt == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout with a different root type fails at
      // this point instead of in a lookup.
      return new UserPhoneLoginBinding((LinearLayout) rootView, topToolbar, userLoginAccount,
          userLoginBtn, userLoginPassword, userRegisterTxt, userUpdatepassTxt);
    }
    // getResourceName gives the readable package:type/entry form of the id in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
