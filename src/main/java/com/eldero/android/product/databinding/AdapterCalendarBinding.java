/*
 * Binds the adapter_calendar layout: a RelativeLayout root with two ImageViews, a TextView, and
 * the root exposed again as a public field. Either inflate overload creates the tree and calls
 * bind. bind looks up image, img and name in that order and throws a NullPointerException naming
 * the first id it cannot find.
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

public final class AdapterCalendarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView name;

  /**
   * The same object as rootView. bind assigns both from one cast of the passed view.
   */
  @NonNull
  public final RelativeLayout root;

  private AdapterCalendarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull ImageView img, @NonNull TextView name, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.image = image;
    this.img = img;
    this.name = name;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching waits for addView below, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.adapter_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // A second ImageView with its own id, separate from image. Both must be present for bind to
      // succeed.
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Cast only after all three lookups pass, so a missing child is reported before a wrong root
      // type would be.
      RelativeLayout root = (RelativeLayout) rootView;

      return new AdapterCalendarBinding((RelativeLayout) rootView, image, img, name, root);
    }
    // Resolves the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
