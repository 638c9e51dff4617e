/*
 * Binds one adapter_card row: a LinearLayout root holding an image, a divider-like View named line
 * and a title TextView. The root is also kept as a public field. inflate creates the tree and bind
 * fills the fields by id lookup in a fixed order. Any missing id ends bind with a
 * NullPointerException carrying its resource name.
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

public final class AdapterCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Typed as plain View, so bind accepts a view of any class under this id. The only failure for
   * this field is a missing id.
   */
  @NonNull
  public final View line;

  /**
   * The same object as rootView, taken from the same cast in bind.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView title;

  private AdapterCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull View line, @NonNull LinearLayout root, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.line = line;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params. Attaching needs a non-null parent and
    // happens via addView below.
    View root = inflater.inflate(R.layout.adapter_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // The root is cast between lookups, so a root that is not a LinearLayout throws
      // ClassCastException before title is searched.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new AdapterCardBinding((LinearLayout) rootView, image, line, root, title);
    }
    // Names the first id that was not found, such as line when image was present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
