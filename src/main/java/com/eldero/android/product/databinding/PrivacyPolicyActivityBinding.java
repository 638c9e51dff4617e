/*
 * Binds the privacy_policy_activity layout: a WebView, an EmptyExpection view and a JmTopBar under
 * a RelativeLayout root. inflate produces the tree and delegates to bind. bind checks the three
 * children in turn and builds the binding only if none is missing.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;

public final class PrivacyPolicyActivityBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyExpection nodataExp;

  @NonNull
  public final WebView privacyPolicyWeb;

  @NonNull
  public final JmTopBar topToolbar;

  private PrivacyPolicyActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyExpection nodataExp, @NonNull WebView privacyPolicyWeb,
      @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.nodataExp = nodataExp;
    this.privacyPolicyWeb = privacyPolicyWeb;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent, no parent layout params, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the inflater returns the layout root that bind needs;
    // attaching happens separately and only when requested.
    View root = inflater.inflate(R.layout.privacy_policy_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyActivityBinding bind(@NonNull View rootView) {
    int id;
    // Order is nodata_exp, privacy_policy_web, top_toolbar. If the WebView alone is missing, id is
    // R.id.privacy_policy_web when the block exits, and that name appears in the exception.
    missingId: {
      id = R.id.nodata_exp;
      EmptyExpection nodataExp = rootView.findViewById(id);
      if (nodataExp == null) {
        break missingId;
      }

      id = R.id.privacy_policy_web;
      WebView privacyPolicyWeb = rootView.findViewById(id);
      if (privacyPolicyWeb == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = rootView.findViewById(id);
      if (topToolbar == null) {
        break missingId;
      }

      return new PrivacyPolicyActivityBinding((RelativeLayout) rootView, nodataExp, privacyPolicyWeb,
          topToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
