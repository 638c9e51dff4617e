/*
 * Binds fragment_navigation: a LinearLayout root holding four TextViews, a RelativeLayout and an
 * ImageView. bind looks up all six by ID in the order the fields are declared. The constructor
 * runs only after every lookup succeeds, so a binding never holds a null field. inflate builds the
 * tree from the layout resource and hands it to bind. bind can also be called directly on a view
 * that was inflated elsewhere, as long as that view contains the same IDs and has a LinearLayout
 * root.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class FragmentNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cacheSizeTv;

  @NonNull
  public final RelativeLayout clearCacheRl;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView navigationAboutus;

  @NonNull
  public final TextView navigationGuide;

  @NonNull
  public final TextView navigationUpdata;

  private FragmentNavigationBinding(@NonNull LinearLayout rootView, @NonNull TextView cacheSizeTv,
      @NonNull RelativeLayout clearCacheRl, @NonNull ImageView imageView,
      @NonNull TextView navigationAboutus, @NonNull TextView navigationGuide,
      @NonNull TextView navigationUpdata) {
    this.rootView = rootView;
    this.cacheSizeTv = cacheSizeTv;
    this.clearCacheRl = clearCacheRl;
    this.imageView = imageView;
    this.navigationAboutus = navigationAboutus;
    this.navigationGuide = navigationGuide;
    this.navigationUpdata = navigationUpdata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root; when attachToParent is true,
    // the code below adds that root to the parent, which must therefore be non-null.
    View root = inflater.inflate(R.layout.fragment_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any missing view leaves this labeled block through break, with id naming that view, so the
    // remaining lookups and the constructor are skipped.
    missingId: {
      id = R.id.cache_size_tv;
      TextView cacheSizeTv = rootView.findViewById(id);
      if (cacheSizeTv == null) {
        break missingId;
      }

      id = R.id.clear_cache_rl;
      RelativeLayout clearCacheRl = rootView.findViewById(id);
      if (clearCacheRl == null) {
        break missingId;
      }

      // This ID is written imageView, unlike the snake_case IDs around it, and must match the
      // layout exactly.
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.navigation_aboutus;
      TextView navigationAboutus = rootView.findViewById(id);
      if (navigationAboutus == null) {
        break missingId;
      }

      id = R.id.navigation_guide;
      TextView navigationGuide = rootView.findViewById(id);
      if (navigationGuide == null) {
        break missingId;
      }

      id = R.id.navigation_updata;
      TextView navigationUpdata = rootView.findViewById(id);
      if (navigationUpdata == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new FragmentNavigationBinding((LinearLayout) rootView, cacheSizeTv, clearCacheRl,
          imageView, navigationAboutus, navigationGuide, navigationUpdata);
    }
    // The message carries the full resource name of the first missing ID, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
