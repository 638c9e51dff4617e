/*
 * Holds typed references to the views of the user_phone_update_pass layout: a send-code button, a
 * top bar, code, password and confirm fields and a submit button under a LinearLayout root. The
 * inflate overloads build the tree and call bind. bind verifies all six views by id and only then
 * calls the private constructor, so a returned instance has no null fields.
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

public final class UserPhoneUpdatePassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button sendcodeBtn;

  @NonNull
  public final JmTopBar topToolbar;

  @NonNull
  public final JmEditText userRegisterCode;

  @NonNull
  public final JmEditText userRegisterPassword;

  @NonNull
  public final Button userRegisterSubmit;

  @NonNull
  public final JmEditText userUpdatepassConfirm;

  /**
   * Only bind calls this; the argument order matches the fields, not the lookup order.
   */
  private UserPhoneUpdatePassBinding(@NonNull LinearLayout rootView, @NonNull Button sendcodeBtn,
      @NonNull JmTopBar topToolbar, @NonNull JmEditText userRegisterCode,
      @NonNull JmEditText userRegisterPassword, @NonNull Button userRegisterSubmit,
      @NonNull JmEditText userUpdatepassConfirm) {
    this.rootView = rootView;
    this.sendcodeBtn = sendcodeBtn;
    this.topToolbar = topToolbar;
    this.userRegisterCode = userRegisterCode;
    this.userRegisterPassword = userRegisterPassword;
    this.userRegisterSubmit = userRegisterSubmit;
    this.userUpdatepassConfirm = userUpdatepassConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPhoneUpdatePassBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root is left unattached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPhoneUpdatePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attachToRoot stays false. A true attachToParent then
    // adds the root manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_phone_update_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPhoneUpdatePassBinding bind(@NonNull View rootView) {
    // Remembers the id of each lookup so a missing view can be reported by name.
    int id;
    // Lookups go in alphabetical id order, so user_updatepass_confirm comes after
    // user_register_submit. If both were missing, id stops at R.id.user_register_submit, and only
    // that view is named.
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

      id = R.id.user_register_code;
      JmEditText userRegisterCode = rootView.findViewById(id);
      if (userRegisterCode == null) {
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

      id = R.id.user_updatepass_confirm;
      JmEditText userUpdatepassConfirm = rootView.findViewById(id);
      if (userUpdatepassConfirm == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast is reached only after all six lookups succeed.
      return new UserPhoneUpdatePassBinding((LinearLayout) rootView, sendcodeBtn, topToolbar,
          userRegisterCode, userRegisterPassword, userRegisterSubmit, userUpdatepassConfirm);
    }
    // Gives the package:type/entry name of the failing id so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
