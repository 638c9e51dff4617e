/*
 * Binds the update_version layout to an ImageView and a TextView under a RelativeLayout root. Both
 * inflate overloads end in bind. Bind looks up update_version_image then update_version_text, and
 * constructs the holder only when both are found. Otherwise it throws a NullPointerException
 * carrying the missing view's resource name.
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

public final class UpdateVersionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView updateVersionImage;

  @NonNull
  public final TextView updateVersionText;

  private UpdateVersionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView updateVersionImage, @NonNull TextView updateVersionText) {
    this.rootView = rootView;
    this.updateVersionImage = updateVersionImage;
    this.updateVersionText = updateVersionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false regardless of the flag, so the parent only shapes layout params, and
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.update_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A tree without either required id makes this throw, so inflate never returns a partial
    // binding.
    return bind(root);
  }

  @NonNull
  public static UpdateVersionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.update_version_image;
      ImageView updateVersionImage = rootView.findViewById(id);
      if (updateVersionImage == null) {
        break missingId;
      }

      id = R.id.update_version_text;
      TextView updateVersionText = rootView.findViewById(id);
      if (updateVersionText == null) {
        break missingId;
      }

      // The root cast happens after both lookups, so a non-RelativeLayout root fails here with
      // ClassCastException.
      return new UpdateVersionBinding((RelativeLayout) rootView, updateVersionImage,
          updateVersionText);
    }
    // The id holds whichever lookup failed last assigned, here the first missing of the two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
