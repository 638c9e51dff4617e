/*
 * Wraps the banner_item layout. inflate builds the tree from R.layout.banner_item and passes its
 * LinearLayout root to bind, which finds the single banner_image child and stores both in an
 * immutable binding.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class BannerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  private BannerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent afterwards only when attachToParent is true;
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The break leaves id as R.id.banner_image, the only ID looked up, so that is the only name
    // the error can report.
    missingId: {
      id = R.id.banner_image;
      ImageView bannerImage = (ImageView) rootView.findViewById(id);
      if (bannerImage == null) {
        break missingId;
      }

      // The root cast is checked at runtime: a root that is not a LinearLayout throws
      // ClassCastException after the child lookup succeeds.
      return new BannerItemBinding((LinearLayout) rootView, bannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
