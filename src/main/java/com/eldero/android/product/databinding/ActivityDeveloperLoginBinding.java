/*
 * Gives typed access to the seven views of the activity_developer_login layout, including two
 * input fields of different widget classes and a JmTopBar. The inflate overloads produce the view
 * tree and defer to bind. bind finds each child by ID in a fixed order and builds the instance, or
 * throws a NullPointerException naming the first ID that is absent. Callers read the views through
 * the public final fields and get the root from getRoot.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.eldero.android.product.widget.EditTextWithDeleteNew;

public final class ActivityDeveloperLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * etAccount and etPwd use different classes, EditTextWithDeleteNew and EditTextWithDelete, so
   * the layout must declare each ID with the matching class or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final EditTextWithDeleteNew etAccount;

  @NonNull
  public final EditTextWithDelete etPwd;

  @NonNull
  public final JmTopBar jmTopBar;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvReturn;

  @NonNull
  public final TextView tvVerifyLogin;

  private ActivityDeveloperLoginBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextWithDeleteNew etAccount, @NonNull EditTextWithDelete etPwd,
      @NonNull JmTopBar jmTopBar, @NonNull TextView tvAccount, @NonNull TextView tvPwd,
      @NonNull TextView tvReturn, @NonNull TextView tvVerifyLogin) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etPwd = etPwd;
    this.jmTopBar = jmTopBar;
    this.tvAccount = tvAccount;
    this.tvPwd = tvPwd;
    this.tvReturn = tvReturn;
    this.tvVerifyLogin = tvVerifyLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params on the root; a
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_developer_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in field order, and the first null exits the block with id still holding that
    // view's ID. For example, a layout missing only tvPwd reports tvPwd, and tvReturn and
    // tvVerifyLogin are never searched.
    missingId: {
      id = R.id.etAccount;
      EditTextWithDeleteNew etAccount = rootView.findViewById(id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.etPwd;
      EditTextWithDelete etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.jmTopBar;
      JmTopBar jmTopBar = rootView.findViewById(id);
      if (jmTopBar == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvPwd;
      TextView tvPwd = rootView.findViewById(id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tvReturn;
      TextView tvReturn = rootView.findViewById(id);
      if (tvReturn == null) {
        break missingId;
      }

      id = R.id.tvVerifyLogin;
      TextView tvVerifyLogin = rootView.findViewById(id);
      if (tvVerifyLogin == null) {
        break missingId;
      }

      return new ActivityDeveloperLoginBinding((LinearLayout) rootView, etAccount, etPwd, jmTopBar,
          tvAccount, tvPwd, tvReturn, tvVerifyLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
