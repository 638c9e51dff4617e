/*
 * Wraps the comment_nodata_bg layout, whose root is a RelativeLayout with no bound children, so
 * the binding holds only that root. Besides standalone use through inflate,
 * CommentInfolistBinding.bind calls bind on its comment_nodata child to build a nested binding.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class CommentNodataBgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private CommentNodataBgBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentNodataBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentNodataBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comment_nodata_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentNodataBgBinding bind(@NonNull View rootView) {
    // An explicit check, because @NonNull is not enforced at runtime; when CommentInfolistBinding
    // calls this method, the view has already been found non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for a view that is not a RelativeLayout, which also makes
    // CommentInfolistBinding.bind fail.
    return new CommentNodataBgBinding((RelativeLayout) rootView);
  }
}
