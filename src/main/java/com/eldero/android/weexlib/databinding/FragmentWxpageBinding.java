/*
 * Binds the fragment_wxpage layout, whose FrameLayout root also acts as the content container, to
 * typed fields for the container, an error view and a loading image. The inflate overloads inflate
 * the layout and call bind. bind requires only the error view and the loading image by id, and
 * throws NullPointerException naming whichever is missing first.
 */
package com.eldero.android.weexlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.expection.LimitExpection;
import com.eldero.android.weexlib.R;

public final class FragmentWxpageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LimitExpection expectionLimit;

  @NonNull
  public final ImageView imageLoading;

  private FragmentWxpageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull LimitExpection expectionLimit, @NonNull ImageView imageLoading) {
    this.rootView = rootView;
    this.container = container;
    this.expectionLimit = expectionLimit;
    this.imageLoading = imageLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWxpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWxpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to the parent manually. A non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wxpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWxpageBinding bind(@NonNull View rootView) {
    // The root view itself is the container.
    FrameLayout container = (FrameLayout) rootView;

    // Unlike the activity binding, no lookup is done for R.id.container. Only these two ids must
    // exist in the layout, and the container needs no id at all.
    int id;
    missingId: {
      id = R.id.expection_limit;
      LimitExpection expectionLimit = rootView.findViewById(id);
      if (expectionLimit == null) {
        break missingId;
      }

      id = R.id.image_loading;
      ImageView imageLoading = rootView.findViewById(id);
      if (imageLoading == null) {
        break missingId;
      }

      // rootView and container are the same object. The layout's root must therefore be a
      // FrameLayout, or the cast throws ClassCastException.
      return new FragmentWxpageBinding((FrameLayout) rootView, container, expectionLimit,
          imageLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
