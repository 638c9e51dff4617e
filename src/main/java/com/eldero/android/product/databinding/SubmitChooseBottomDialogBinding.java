/*
 * Gives typed access to the submit_choose_bottom_dialog layout: a LinearLayout root with album,
 * takephoto and cancle text views and an image_linear container. inflate leads into bind, which
 * checks the four children in a fixed order and throws on the first one absent.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class SubmitChooseBottomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView album;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final LinearLayout imageLinear;

  @NonNull
  public final TextView takephoto;

  private SubmitChooseBottomDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView album,
      @NonNull TextView cancle, @NonNull LinearLayout imageLinear, @NonNull TextView takephoto) {
    this.rootView = rootView;
    this.album = album;
    this.cancle = cancle;
    this.imageLinear = imageLinear;
    this.takephoto = takephoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmitChooseBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmitChooseBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.submit_choose_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmitChooseBottomDialogBinding bind(@NonNull View rootView) {
    int id;
    // The check order is album, cancle, image_linear, takephoto; id holds the last id tried, so a
    // layout missing both album and takephoto reports album.
    missingId: {
      id = R.id.album;
      TextView album = rootView.findViewById(R.id.album);
      if (album == null) {
        break missingId;
      }

      id = R.id.cancle;
      TextView cancle = rootView.findViewById(R.id.cancle);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.image_linear;
      LinearLayout imageLinear = rootView.findViewById(R.id.image_linear);
      if (imageLinear == null) {
        break missingId;
      }

      id = R.id.takephoto;
      TextView takephoto = rootView.findViewById(R.id.takephoto);
      if (takephoto == null) {
        break missingId;
      }

      // The root is cast, not found by id, so a root that is not a LinearLayout throws
      // ClassCastException even after all four lookups succeed.
      return new SubmitChooseBottomDialogBinding((LinearLayout) rootView, album, cancle, imageLinear,
          takephoto);
    }
    // Reached only by a break; the NullPointerException carries the resource name of the missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
