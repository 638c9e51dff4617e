/*
 * Holds typed references to the views of the product_aboutus_activity layout, so callers reach
 * them through fields instead of doing their own lookups. Both inflate overloads inflate that
 * layout and pass its root to bind. bind looks up seven required child views by id in a fixed
 * order and builds the object only when every lookup finds a view. The first id that yields no
 * view ends the lookups and is named in a NullPointerException. The root itself must be a
 * LinearLayout.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public final class ProductAboutusActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. The cast in bind fixes its type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutvison;

  @NonNull
  public final TextView appNameTv;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final LinearLayout iconNameLl;

  @NonNull
  public final JmTopBar topToolbar;

  @NonNull
  public final TextView web;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ProductAboutusActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboutvison, @NonNull TextView appNameTv,
      @NonNull NestedScrollView contentScrollView, @NonNull ImageView iconIv,
      @NonNull LinearLayout iconNameLl, @NonNull JmTopBar topToolbar, @NonNull TextView web) {
    this.rootView = rootView;
    this.aboutvison = aboutvison;
    this.appNameTv = appNameTv;
    this.contentScrollView = contentScrollView;
    this.iconIv = iconIv;
    this.iconNameLl = iconNameLl;
    this.topToolbar = topToolbar;
    this.web = web;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductAboutusActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductAboutusActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passes false so the inflater returns the layout's own root, which bind needs. A given parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.product_aboutus_activity, parent, false);
    // A true attachToRoot with a null parent throws NullPointerException at addView.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductAboutusActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the view that was
    // missing.
    int id;
    // Each break leaves this labeled block and falls through to the exception below. Only a full
    // pass reaches the return.
    missingId: {
      id = R.id.aboutvison;
      TextView aboutvison = rootView.findViewById(id);
      if (aboutvison == null) {
        break missingId;
      }

      id = R.id.appNameTv;
      TextView appNameTv = rootView.findViewById(id);
      if (appNameTv == null) {
        break missingId;
      }

      id = R.id.contentScrollView;
      NestedScrollView contentScrollView = rootView.findViewById(id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.iconIv;
      ImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.iconNameLl;
      LinearLayout iconNameLl = rootView.findViewById(id);
      if (iconNameLl == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = rootView.findViewById(id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.web;
      TextView web = rootView.findViewById(id);
      if (web == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ProductAboutusActivityBinding((LinearLayout) rootView, aboutvison, appNameTv,
          contentScrollView, iconIv, iconNameLl, topToolbar, web);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
