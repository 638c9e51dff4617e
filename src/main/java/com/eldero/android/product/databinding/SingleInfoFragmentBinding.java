/*
 * Gives typed access to the single_info_fragment layout: inflate builds the tree and passes it to
 * bind, which finds each required child by id and throws a NullPointerException naming the first
 * one absent.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;

public final class SingleInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyExpection nodataExp;

  @NonNull
  public final RelativeLayout rootRl;

  @NonNull
  public final LinearLayout webviewLinearlayout;

  private SingleInfoFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyExpection nodataExp, @NonNull RelativeLayout rootRl,
      @NonNull LinearLayout webviewLinearlayout) {
    this.rootView = rootView;
    this.nodataExp = nodataExp;
    this.rootRl = rootRl;
    this.webviewLinearlayout = webviewLinearlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.single_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleInfoFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this labeled block leaves it on the view
    // that was not found, and the message names only that first missing one.
    missingId: {
      id = R.id.nodata_exp;
      EmptyExpection nodataExp = rootView.findViewById(R.id.nodata_exp);
      if (nodataExp == null) {
        break missingId;
      }

      // rootRl is the root itself, not a lookup, so getRoot and rootRl share one object and a root
      // that is not a RelativeLayout throws ClassCastException.
      RelativeLayout rootRl = (RelativeLayout) rootView;

      id = R.id.webview_linearlayout;
      LinearLayout webviewLinearlayout = rootView.findViewById(R.id.webview_linearlayout);
      if (webviewLinearlayout == null) {
        break missingId;
      }

      return new SingleInfoFragmentBinding((RelativeLayout) rootView, nodataExp, rootRl,
          webviewLinearlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
