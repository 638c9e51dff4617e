/*
 * Binds the top_toolbar layout: left and right ImageViews, a title TextView and a plain View line,
 * under a RelativeLayout root. Inflate creates the tree and calls bind. Bind finds the four views
 * in order and passes them to the private constructor, or throws naming the first id it could not
 * find. The fields are final and public, set once per binding.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class TopToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView topLeftIv;

  /**
   * Declared as View, not a subclass, so any view type under top_line_view satisfies the lookup.
   */
  @NonNull
  public final View topLineView;

  @NonNull
  public final ImageView topRightIv;

  @NonNull
  public final TextView topTitleTv;

  private TopToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView topLeftIv,
      @NonNull View topLineView, @NonNull ImageView topRightIv, @NonNull TextView topTitleTv) {
    this.rootView = rootView;
    this.topLeftIv = topLeftIv;
    this.topLineView = topLineView;
    this.topRightIv = topRightIv;
    this.topTitleTv = topTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_toolbar, parent, false);
    if (attachToParent) {
      // Runs only when asked. A null parent with attachToParent true throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopToolbarBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.top_left_iv;
      ImageView topLeftIv = rootView.findViewById(id);
      if (topLeftIv == null) {
        break missingId;
      }

      id = R.id.top_line_view;
      View topLineView = rootView.findViewById(id);
      if (topLineView == null) {
        break missingId;
      }

      id = R.id.top_right_iv;
      ImageView topRightIv = rootView.findViewById(id);
      if (topRightIv == null) {
        break missingId;
      }

      // Last lookup. If both top_right_iv and top_title_tv are missing, only top_right_iv is
      // reported, because it is checked first.
      id = R.id.top_title_tv;
      TextView topTitleTv = rootView.findViewById(id);
      if (topTitleTv == null) {
        break missingId;
      }

      return new TopToolbarBinding((RelativeLayout) rootView, topLeftIv, topLineView, topRightIv,
          topTitleTv);
    }
    // Converts the failing id to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
