/*
 * Holds typed references to the image_color_layout views, whose root is itself an IMGColorGroup
 * holding a white IMGColorRadio. inflate ends in bind, which casts the root and looks up cr_white
 * beneath it. A missing radio throws NullPointerException naming its resource.
 */
package com.eldero.android.complat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.complat.R;
import com.eldero.android.complat.widget.edit_image.view.IMGColorGroup;
import com.eldero.android.complat.widget.edit_image.view.IMGColorRadio;

public final class ImageColorLayoutBinding implements ViewBinding {
  @NonNull
  private final IMGColorGroup rootView;

  @NonNull
  public final IMGColorGroup cgColors;

  @NonNull
  public final IMGColorRadio crWhite;

  private ImageColorLayoutBinding(@NonNull IMGColorGroup rootView,
      @NonNull IMGColorGroup cgColors, @NonNull IMGColorRadio crWhite) {
    this.rootView = rootView;
    this.cgColors = cgColors;
    this.crWhite = crWhite;
  }

  @Override
  @NonNull
  public IMGColorGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageColorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageColorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.image_color_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast comes first, so a root of any other type throws ClassCastException before the
   * cr_white lookup runs.
   */
  @NonNull
  public static ImageColorLayoutBinding bind(@NonNull View rootView) {
    // The root view is also the color group itself.
    IMGColorGroup rootView1 = (IMGColorGroup) rootView;

    int id;
    missingId: {
      id = R.id.cr_white;
      IMGColorRadio crWhite = rootView.findViewById(id);
      if (crWhite == null) {
        break missingId;
      }

      // cgColors and rootView name the same object, so either field reaches the color group.
      return new ImageColorLayoutBinding((IMGColorGroup) rootView, rootView1, crWhite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
