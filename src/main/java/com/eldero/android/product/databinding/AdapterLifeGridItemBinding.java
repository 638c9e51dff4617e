/*
 * Holds typed references to the views of the adapter_life_grid_item layout: a LinearLayout root
 * holding an ImageView named image and a title TextView, with the root also exposed as the public
 * field root. inflate builds the tree and passes it to bind, which checks the children and throws
 * on the first one missing.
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

public final class AdapterLifeGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView title;

  /**
   * bind passes the same object as both rootView and root.
   */
  private AdapterLifeGridItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout root, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLifeGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLifeGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the item itself; addView attaches
    // it only on request.
    View root = inflater.inflate(R.layout.adapter_life_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLifeGridItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView image = rootView.findViewById(id = R.id.image);
      if (image == null) {
        break missingId;
      }

      // root is the root view cast, not a child found by id, so it can never be missing.
      LinearLayout root = (LinearLayout) rootView;

      TextView title = rootView.findViewById(id = R.id.title);
      if (title == null) {
        break missingId;
      }

      return new AdapterLifeGridItemBinding((LinearLayout) rootView, image, root, title);
    }
    // For a tree with a title but no image, id is still R.id.image here and that is what gets
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
