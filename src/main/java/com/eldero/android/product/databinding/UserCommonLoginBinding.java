/*
 * Binds the user_common_login layout to a LinearLayout root and six views: a JmTopBar, two
 * JmEditText fields, a Button and two TextViews. Inflate reads R.layout.user_common_login and
 * delegates to bind. Bind looks up each id in order and builds the holder only when all six are
 * present. A missing view ends in a NullPointerException with its resource name.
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

public final class UserCommonLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as JmTopBar, so the view under top_toolbar must be that class. The generic findViewById
   * cast at assignment throws ClassCastException otherwise.
   */
  @NonNull
  public final JmTopBar topToolbar;

  /**
   * Same rule: user_login_account must be a JmEditText, as must user_login_password below.
   */
  @NonNull
  public final JmEditText userLoginAccount;

  @NonNull
  public final Button userLoginBtn;

  @NonNull
  public final JmEditText userLoginPassword;

  @NonNull
  public final TextView userRegisterBtn;

  @NonNull
  public final TextView userUpdatepassTxt;

  private UserCommonLoginBinding(@NonNull LinearLayout rootView, @NonNull JmTopBar topToolbar,
      @NonNull JmEditText userLoginAccount, @NonNull Button userLoginBtn,
      @NonNull JmEditText userLoginPassword, @NonNull TextView userRegisterBtn,
      @NonNull TextView userUpdatepassTxt) {
    this.rootView = rootView;
    this.topToolbar = topToolbar;
    this.userLoginAccount = userLoginAccount;
    this.userLoginBtn = userLoginBtn;
    this.userLoginPassword = userLoginPassword;
    this.userRegisterBtn = userRegisterBtn;
    this.userUpdatepassTxt = userUpdatepassTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is a LinearLayout, so layout params for it come from whatever container the caller
    // adds it to.
    return rootView;
  }

  @NonNull
  public static UserCommonLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCommonLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_common_login, parent, false);
    if (attachToParent) {
      // Attachment is manual after inflating with false. A true flag with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCommonLoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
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
      // Declared as Button, so a TextView under user_login_btn would fail the assignment cast,
      // although a Button under the TextView-typed ids would pass.
      Button userLoginBtn = rootView.findViewById(id);
      if (userLoginBtn == null) {
        break missingId;
      }

      id = R.id.user_login_password;
      JmEditText userLoginPassword = rootView.findViewById(id);
      if (userLoginPassword == null) {
        break missingId;
      }

      id = R.id.user_register_btn;
      TextView userRegisterBtn = rootView.findViewById(id);
      if (userRegisterBtn == null) {
        break missingId;
      }

      id = R.id.user_updatepass_txt;
      TextView userUpdatepassTxt = rootView.findViewById(id);
      if (userUpdatepassTxt == null) {
        break missingId;
      }

      // All six lookups succeeded. The root cast to LinearLayout throws ClassCastException if the
      // layout's top element is another type.
      return new UserCommonLoginBinding((LinearLayout) rootView, topToolbar, userLoginAccount,
          userLoginBtn, userLoginPassword, userRegisterBtn, userUpdatepassTxt);
    }
    // The id names the first missing view in lookup order, starting from top_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
