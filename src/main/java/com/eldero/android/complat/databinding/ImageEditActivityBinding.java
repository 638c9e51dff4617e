/*
 * Holds typed references to the image_edit_activity layout: an IMGView canvas and a ViewSwitcher,
 * under a FrameLayout root. inflate ends in bind, which finds image_canvas, then vs_op, and throws
 * NullPointerException naming the first that is absent. As a result, an instance always holds both
 * views.
 */
package com.eldero.android.complat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.complat.R;
import com.eldero.android.complat.widget.edit_image.view.IMGView;

public final class ImageEditActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IMGView imageCanvas;

  @NonNull
  public final ViewSwitcher vsOp;

  private ImageEditActivityBinding(@NonNull FrameLayout rootView, @NonNull IMGView imageCanvas,
      @NonNull ViewSwitcher vsOp) {
    this.rootView = rootView;
    this.imageCanvas = imageCanvas;
    this.vsOp = vsOp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.image_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEditActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.image_canvas;
      IMGView imageCanvas = rootView.findViewById(id);
      if (imageCanvas == null) {
        break missingId;
      }

      id = R.id.vs_op;
      ViewSwitcher vsOp = rootView.findViewById(id);
      if (vsOp == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout; this check comes only after
      // both lookups succeed.
      return new ImageEditActivityBinding((FrameLayout) rootView, imageCanvas, vsOp);
    }
    // id is whichever lookup failed, turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
