/*
 * Holds typed references to the views of the user_common_update_pass layout: a send-code button, a
 * top bar, four text fields and a submit button under a LinearLayout root. The inflate overloads
 * create the tree and delegate to bind. bind fetches each view by id, fails fast on the first
 * missing one, and otherwise builds the object through the private constructor. Because of this
 * check, every public field of a returned instance is non-null.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public final class UserCommonUpdatePassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button sendcodeBtn;

  @NonNull
  public final JmTopBar topToolbar;

  @NonNull
  public final JmEditText userLoginname;

  @NonNull
  public final JmEditText userRegisterCode;

  @NonNull
  public final JmEditText userRegisterCommonConfirmPassword;

  @NonNull
  public final JmEditText userRegisterPassword;

  @NonNull
  public final Button userRegisterSubmit;

  /**
   * Reached only from bind, so each argument has already passed its null check.
   */
  private UserCommonUpdatePassBinding(@NonNull LinearLayout rootView,
      @NonNull Button sendcodeBtn, @NonNull JmTopBar topToolbar,
      @NonNull JmEditText userLoginname, @NonNull JmEditText userRegisterCode,
      @NonNull JmEditText userRegisterCommonConfirmPassword,
      @NonNull JmEditText userRegisterPassword, @NonNull Button userRegisterSubmit) {
    this.rootView = rootView;
    this.sendcodeBtn = sendcodeBtn;
    this.topToolbar = topToolbar;
    this.userLoginname = userLoginname;
    this.userRegisterCode = userRegisterCode;
    this.userRegisterCommonConfirmPassword = userRegisterCommonConfirmPassword;
    this.userRegisterPassword = userRegisterPassword;
    this.userRegisterSubmit = userRegisterSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static UserCommonUpdatePassBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching; the caller must place getRoot into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCommonUpdatePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done manually below, so a null parent
    // is fine only when attachToParent is false.
    View root = inflater.inflate(R.layout.user_common_update_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCommonUpdatePassBinding bind(@NonNull View rootView) {
    // Remembers the id of each lookup so a missing view can be reported by name.
    int id;
    // Seven lookups in alphabetical id order, starting with sendcode_btn. Say user_register_code
    // is missing: the first three succeed, the break leaves id at R.id.user_register_code, and the
    // exception names it. Later views are never searched.
    missingId: {
      id = R.id.sendcode_btn;
      Button sendcodeBtn = rootView.findViewById(id);
      if (sendcodeBtn == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = rootView.findViewById(id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.user_loginname;
      JmEditText userLoginname = rootView.findViewById(id);
      if (userLoginname == null) {
        break missingId;
      }

      id = R.id.user_register_code;
      JmEditText userRegisterCode = rootView.findViewById(id);
      if (userRegisterCode == null) {
        break missingId;
      }

      id = R.id.user_register_common_confirm_password;
      JmEditText userRegisterCommonConfirmPassword = rootView.findViewById(id);
      if (userRegisterCommonConfirmPassword == null) {
        break missingId;
      }

      id = R.id.user_register_password;
      JmEditText userRegisterPassword = rootView.findViewById(id);
      if (userRegisterPassword == null) {
        break missingId;
      }

      id = R.id.user_register_submit;
      Button userRegisterSubmit = rootView.findViewById(id);
      if (userRegisterSubmit == null) {
        break missingId;
      }

      // Casting requires the root itself to be a LinearLayout; any other root type fails here,
      // after the lookups.
      return new UserCommonUpdatePassBinding((LinearLayout) rootView, sendcodeBtn, topToolbar,
          userLoginname, userRegisterCode, userRegisterCommonConfirmPassword, userRegisterPassword,
          userRegisterSubmit);
    }
    // Only reached through a break, so id is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
