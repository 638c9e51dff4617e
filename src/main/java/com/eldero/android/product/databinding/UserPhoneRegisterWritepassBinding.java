/*
 * Holds typed references to the views of the user_phone_register_writepass layout: a send-code
 * button, a top bar, code and two password fields and a submit button under a LinearLayout root.
 * The inflate overloads inflate the layout and call bind. bind finds each view by id in
 * alphabetical order and throws on the first missing one. Otherwise it builds the binding through
 * the private constructor, so every field is non-null.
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

public final class UserPhoneRegisterWritepassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button sendcodeBtn;

  @NonNull
  public final JmTopBar topToolbar;

  @NonNull
  public final JmEditText userRegisterCode;

  @NonNull
  public final JmEditText userRegisterConfirmPassword;

  @NonNull
  public final JmEditText userRegisterPassword;

  @NonNull
  public final Button userRegisterSubmit;

  /**
   * Private; bind supplies the arguments after its null checks, so no field can hold null.
   */
  private UserPhoneRegisterWritepassBinding(@NonNull LinearLayout rootView,
      @NonNull Button sendcodeBtn, @NonNull JmTopBar topToolbar,
      @NonNull JmEditText userRegisterCode, @NonNull JmEditText userRegisterConfirmPassword,
      @NonNull JmEditText userRegisterPassword, @NonNull Button userRegisterSubmit) {
    this.rootView = rootView;
    this.sendcodeBtn = sendcodeBtn;
    this.topToolbar = topToolbar;
    this.userRegisterCode = userRegisterCode;
    this.userRegisterConfirmPassword = userRegisterConfirmPassword;
    this.userRegisterPassword = userRegisterPassword;
    this.userRegisterSubmit = userRegisterSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root given to bind, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static UserPhoneRegisterWritepassBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPhoneRegisterWritepassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only lends layout params. Attaching happens below
    // through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_phone_register_writepass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPhoneRegisterWritepassBinding bind(@NonNull View rootView) {
    // Remembers the id of each lookup so a missing view can be reported by name.
    int id;
    // Six lookups, starting with sendcode_btn. If user_register_confirm_password is missing, the
    // break leaves id at that value after three successes, and the password and submit views are
    // not searched.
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

      id = R.id.user_register_confirm_password;
      JmEditText userRegisterConfirmPassword = rootView.findViewById(id);
      if (userRegisterConfirmPassword == null) {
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

      // The root view must be a LinearLayout; the cast runs only once all lookups have succeeded.
      return new UserPhoneRegisterWritepassBinding((LinearLayout) rootView, sendcodeBtn, topToolbar,
          userRegisterCode, userRegisterConfirmPassword, userRegisterPassword, userRegisterSubmit);
    }
    // The failing id is turned into its package:type/entry resource name so the message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
