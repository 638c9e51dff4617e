/*
 * Holds typed references to the three views of the user_phone_register_writephone layout: a top
 * bar, a phone field and a send-code button under a LinearLayout root. inflate builds the tree and
 * hands it to bind. bind checks each id and calls the private constructor only when all three
 * views are found.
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

public final class UserPhoneRegisterWritephoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JmTopBar topToolbar;

  @NonNull
  public final JmEditText userRegisterPhone;

  @NonNull
  public final Button userSendcodeBtn;

  /**
   * Private, so every instance comes from bind with all three views present.
   */
  private UserPhoneRegisterWritephoneBinding(@NonNull LinearLayout rootView,
      @NonNull JmTopBar topToolbar, @NonNull JmEditText userRegisterPhone,
      @NonNull Button userSendcodeBtn) {
    this.rootView = rootView;
    this.topToolbar = topToolbar;
    this.userRegisterPhone = userRegisterPhone;
    this.userSendcodeBtn = userSendcodeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPhoneRegisterWritephoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPhoneRegisterWritephoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent supplies layout params only; with attachToParent true it must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.user_phone_register_writephone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPhoneRegisterWritephoneBinding bind(@NonNull View rootView) {
    // Remembers the id of each lookup so a missing view can be reported by name.
    int id;
    // Three lookups, and a break stops at the first null. For example, if user_sendcode_btn is
    // absent, the first two pass and id ends as R.id.user_sendcode_btn for the message.
    missingId: {
      id = R.id.top_toolbar;
      JmTopBar topToolbar = rootView.findViewById(id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.user_register_phone;
      JmEditText userRegisterPhone = rootView.findViewById(id);
      if (userRegisterPhone == null) {
        break missingId;
      }

      id = R.id.user_sendcode_btn;
      Button userSendcodeBtn = rootView.findViewById(id);
      if (userSendcodeBtn == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout.
      return new UserPhoneRegisterWritephoneBinding((LinearLayout) rootView, topToolbar,
          userRegisterPhone, userSendcodeBtn);
    }
    // Builds the error text from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
