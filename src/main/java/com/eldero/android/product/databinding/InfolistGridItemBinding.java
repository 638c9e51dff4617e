/*
 * Binds the infolist_grid_item layout, a LinearLayout holding one image and one title text.
 * inflate creates the view tree and passes it to bind, which requires both children and returns
 * them as public fields.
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
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class InfolistGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gridItemImage;

  @NonNull
  public final TextView gridItemTitle;

  private InfolistGridItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView gridItemImage,
      @NonNull TextView gridItemTitle) {
    this.rootView = rootView;
    this.gridItemImage = gridItemImage;
    this.gridItemTitle = gridItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfolistGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfolistGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only contributes layout params. When
    // attachToParent is true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.infolist_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfolistGridItemBinding bind(@NonNull View rootView) {
    int id;
    // The image is looked up first and the title second. The first one missing leaves its id in id
    // and jumps past the return to the exception.
    missingId: {
      id = R.id.grid_item_image;
      ImageView gridItemImage = rootView.findViewById(id);
      if (gridItemImage == null) {
        break missingId;
      }

      id = R.id.grid_item_title;
      TextView gridItemTitle = rootView.findViewById(id);
      if (gridItemTitle == null) {
        break missingId;
      }

      return new InfolistGridItemBinding((LinearLayout) rootView, gridItemImage, gridItemTitle);
    }
    // Only reached through a break, so id always holds the id of a view that findViewById could
    // not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
