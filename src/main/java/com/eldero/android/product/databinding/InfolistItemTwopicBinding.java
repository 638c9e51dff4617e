/*
 * Binds the infolist_item_twopic layout: a LinearLayout root holding a left and a right group,
 * each made of an image, a text view and a LinearLayout container. inflate creates the view tree
 * and delegates to bind, which finds all six children by id. bind stops at the first absent child
 * and reports it by resource name in a NullPointerException. Only when all six are found does it
 * build an instance, so the public fields are never null.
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

public final class InfolistItemTwopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftImageView;

  @NonNull
  public final LinearLayout leftLinear;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final ImageView rightImageView;

  @NonNull
  public final LinearLayout rightLinear;

  @NonNull
  public final TextView rightTv;

  private InfolistItemTwopicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView leftImageView, @NonNull LinearLayout leftLinear, @NonNull TextView leftTv,
      @NonNull ImageView rightImageView, @NonNull LinearLayout rightLinear,
      @NonNull TextView rightTv) {
    this.rootView = rootView;
    this.leftImageView = leftImageView;
    this.leftLinear = leftLinear;
    this.leftTv = leftTv;
    this.rightImageView = rightImageView;
    this.rightLinear = rightLinear;
    this.rightTv = rightTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfolistItemTwopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfolistItemTwopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by the explicit addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.infolist_item_twopic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The left side is checked first, then the right: if left_tv and right_tv are both absent, the
   * message names left_tv.
   */
  @NonNull
  public static InfolistItemTwopicBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.left_imageView;
      ImageView leftImageView = rootView.findViewById(id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.left_linear;
      LinearLayout leftLinear = rootView.findViewById(id);
      if (leftLinear == null) {
        break missingId;
      }

      id = R.id.left_tv;
      TextView leftTv = rootView.findViewById(id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.right_imageView;
      ImageView rightImageView = rootView.findViewById(id);
      if (rightImageView == null) {
        break missingId;
      }

      id = R.id.right_linear;
      LinearLayout rightLinear = rootView.findViewById(id);
      if (rightLinear == null) {
        break missingId;
      }

      id = R.id.right_tv;
      TextView rightTv = rootView.findViewById(id);
      if (rightTv == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type throws ClassCastException even
      // after all lookups succeed.
      return new InfolistItemTwopicBinding((LinearLayout) rootView, leftImageView, leftLinear,
          leftTv, rightImageView, rightLinear, rightTv);
    }
    // By this point id holds the last id assigned before the break, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
