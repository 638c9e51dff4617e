/*
 * Binds the infolist_item_banner_mz layout, a LinearLayout root wrapping a single MZBannerView.
 * inflate creates the tree and passes it to bind, which fails with a NullPointerException naming
 * item_banner if that view is absent.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.mzbanner.MZBannerView;

public final class InfolistItemBannerMzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike in the Banner-rooted item binding, the banner here is a child found by
   * R.id.item_banner, not the root itself.
   */
  @NonNull
  public final MZBannerView itemBanner;

  private InfolistItemBannerMzBinding(@NonNull LinearLayout rootView,
      @NonNull MZBannerView itemBanner) {
    this.rootView = rootView;
    this.itemBanner = itemBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfolistItemBannerMzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfolistItemBannerMzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand only when asked; passing attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.infolist_item_banner_mz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfolistItemBannerMzBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup runs, so a failure can only ever report item_banner.
    missingId: {
      id = R.id.item_banner;
      MZBannerView itemBanner = rootView.findViewById(id);
      if (itemBanner == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new InfolistItemBannerMzBinding((LinearLayout) rootView, itemBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
