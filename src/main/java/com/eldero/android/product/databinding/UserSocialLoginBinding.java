/*
 * Wraps the view tree inflated from R.layout.user_social_login, whose root must be a LinearLayout
 * that holds a JmTopBar with id top_toolbar. Both inflate overloads lead into bind. bind looks up
 * that toolbar and either returns a binding holding the root and the toolbar, or throws with the
 * name of the missing id.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public final class UserSocialLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JmTopBar topToolbar;

  private UserSocialLoginBinding(@NonNull LinearLayout rootView, @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSocialLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSocialLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which is what bind needs.
    // parent still supplies layout params, and attaching is done by hand afterwards, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.user_social_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSocialLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.top_toolbar;
      JmTopBar topToolbar = rootView.findViewById(id);
      if (topToolbar == null) {
        break missingId;
      }
      return new UserSocialLoginBinding((LinearLayout) rootView, topToolbar);
    }
    // id holds the last id tried, so the message names the view that was absent, as a resource
    // name of the form package:id/top_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
