/*
 * Binds the R.layout.version_download_notify tree: a RelativeLayout root that carries an
 * ImageView, a ProgressBar and a TextView. inflate inflates the layout detached, optionally adds
 * the root to parent, then hands it to bind. bind resolves the three children in order and stops
 * at the first one that is absent, throwing with its resource name. The root itself is exposed
 * twice, as getRoot() and as updateLayout.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class VersionDownloadNotifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView notifyImage;

  @NonNull
  public final ProgressBar notifyPb;

  @NonNull
  public final TextView notifyTv;

  @NonNull
  public final RelativeLayout updateLayout;

  private VersionDownloadNotifyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView notifyImage, @NonNull ProgressBar notifyPb, @NonNull TextView notifyTv,
      @NonNull RelativeLayout updateLayout) {
    this.rootView = rootView;
    this.notifyImage = notifyImage;
    this.notifyPb = notifyPb;
    this.notifyTv = notifyTv;
    this.updateLayout = updateLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VersionDownloadNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VersionDownloadNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root equal to the layout's top view. With attach set to true the
    // inflater would return parent instead, and bind would search the wrong tree. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.version_download_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersionDownloadNotifyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out of this block leaves id pointing at the
    // view that was not found.
    missingId: {
      id = R.id.notify_image;
      ImageView notifyImage = rootView.findViewById(id);
      if (notifyImage == null) {
        break missingId;
      }

      id = R.id.notify_pb;
      ProgressBar notifyPb = rootView.findViewById(id);
      if (notifyPb == null) {
        break missingId;
      }

      id = R.id.notify_tv;
      TextView notifyTv = rootView.findViewById(id);
      if (notifyTv == null) {
        break missingId;
      }

      // No lookup is needed here: updateLayout is the root view cast, so it is the same object as
      // getRoot(). A root that is not a RelativeLayout fails with ClassCastException.
      RelativeLayout updateLayout = (RelativeLayout) rootView;

      return new VersionDownloadNotifyBinding((RelativeLayout) rootView, notifyImage, notifyPb,
          notifyTv, updateLayout);
    }
    // Reached only through a break; getResourceName turns the int id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
