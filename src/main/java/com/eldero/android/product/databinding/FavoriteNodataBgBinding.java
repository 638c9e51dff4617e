/*
 * Binds the favorite_nodata_bg layout, which exposes no child views: the holder carries only its
 * RelativeLayout root.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

import java.util.Objects;

public final class FavoriteNodataBgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FavoriteNodataBgBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteNodataBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteNodataBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches the root itself, so attachToParent true with a null parent fails at
    // this addView.
    View root = inflater.inflate(R.layout.favorite_nodata_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteNodataBgBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException naming rootView; a root of another type throws
    // ClassCastException at the cast below, so the layout must stay rooted in a RelativeLayout.
    Objects.requireNonNull(rootView, "rootView");

    return new FavoriteNodataBgBinding((RelativeLayout) rootView);
  }
}
