/*
 * Gives typed access to the two ImageViews of the top_nav_layout layout, with its RelativeLayout
 * root returned by getRoot. Inflate builds the tree, then bind finds top_navigation_iv and
 * top_search_iv under the root and constructs the holder. If either view is absent, bind throws.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class TopNavLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView topNavigationIv;

  @NonNull
  public final ImageView topSearchIv;

  private TopNavLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView topNavigationIv, @NonNull ImageView topSearchIv) {
    this.rootView = rootView;
    this.topNavigationIv = topNavigationIv;
    this.topSearchIv = topSearchIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopNavLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopNavLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_nav_layout, parent, false);
    // Inflation above never attaches, so this addView is the only attach, and it needs a non-null
    // parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopNavLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.top_navigation_iv;
      ImageView topNavigationIv = rootView.findViewById(id);
      if (topNavigationIv == null) {
        break missingId;
      }

      id = R.id.top_search_iv;
      ImageView topSearchIv = rootView.findViewById(id);
      if (topSearchIv == null) {
        break missingId;
      }

      // Lookups run navigation first, then search, so when both are missing the error names
      // top_navigation_iv.
      return new TopNavLayoutBinding((RelativeLayout) rootView, topNavigationIv, topSearchIv);
    }
    // Resource name of the id that failed, used in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
