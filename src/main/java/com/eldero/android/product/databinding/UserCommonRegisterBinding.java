/*
 * Holds typed references to the views of the user_common_register layout: a top bar, four text
 * fields and a submit button under a LinearLayout root. Both inflate overloads build the view tree
 * and pass it to bind. bind looks up each view by id and hands them all to the private
 * constructor, so an instance only exists once every field is set. Callers keep the returned
 * object and reach the tree through getRoot.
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

public final class UserCommonRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JmTopBar topToolbar;

  @NonNull
  public final JmEditText userRegisterConfirmPassword;

  @NonNull
  public final JmEditText userRegisterEmail;

  @NonNull
  public final JmEditText userRegisterNickname;

  @NonNull
  public final JmEditText userRegisterPassword;

  @NonNull
  public final Button userRegisterSubmit;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already checked for null.
   */
  private UserCommonRegisterBinding(@NonNull LinearLayout rootView, @NonNull JmTopBar topToolbar,
      @NonNull JmEditText userRegisterConfirmPassword, @NonNull JmEditText userRegisterEmail,
      @NonNull JmEditText userRegisterNickname, @NonNull JmEditText userRegisterPassword,
      @NonNull Button userRegisterSubmit) {
    this.rootView = rootView;
    this.topToolbar = topToolbar;
    this.userRegisterConfirmPassword = userRegisterConfirmPassword;
    this.userRegisterEmail = userRegisterEmail;
    this.userRegisterNickname = userRegisterNickname;
    this.userRegisterPassword = userRegisterPassword;
    this.userRegisterSubmit = userRegisterSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCommonRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCommonRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent's layout params
    // without adding the root. The add happens below only on request, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.user_common_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCommonRegisterBinding bind(@NonNull View rootView) {
    // Remembers the id of each lookup so a missing view can be reported by name.
    int id;
    // Lookups run in this order and stop at the first null. For example, if the email field is
    // absent, id still holds R.id.user_register_email, and the message names that id.
    missingId: {
      id = R.id.top_toolbar;
      JmTopBar topToolbar = rootView.findViewById(id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.user_register_confirm_password;
      JmEditText userRegisterConfirmPassword = rootView.findViewById(id);
      if (userRegisterConfirmPassword == null) {
        break missingId;
      }

      id = R.id.user_register_email;
      JmEditText userRegisterEmail = rootView.findViewById(id);
      if (userRegisterEmail == null) {
        break missingId;
      }

      id = R.id.user_register_nickname;
      JmEditText userRegisterNickname = rootView.findViewById(id);
      if (userRegisterNickname == null) {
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

      // The cast needs the root view itself to be a LinearLayout; it is reached only after all six
      // lookups succeed.
      return new UserCommonRegisterBinding((LinearLayout) rootView, topToolbar,
          userRegisterConfirmPassword, userRegisterEmail, userRegisterNickname,
          userRegisterPassword, userRegisterSubmit);
    }
    // getResourceName turns the last id tried into its full package:type/entry name for the
    // message, for example one ending in id/user_register_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
