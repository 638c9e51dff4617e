/*
 * Binds the fragment_common_top layout: bind looks up six child views by id and keeps them, plus
 * the root, in a holder of final fields returned to the caller. FragmentInteractBinding calls bind
 * on an included copy of this layout, so every id checked here must also exist in that inclusion,
 * or binding the outer layout fails.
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

public final class FragmentCommonTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView message;

  @NonNull
  public final ImageView robot;

  /**
   * Same object as rootView, taken from the root by cast rather than by id lookup.
   */
  @NonNull
  public final RelativeLayout rootRl;

  @NonNull
  public final ImageView scan;

  @NonNull
  public final TextView search;

  @NonNull
  public final TextView text;

  @NonNull
  public final View warnPoint;

  private FragmentCommonTopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView message,
      @NonNull ImageView robot, @NonNull RelativeLayout rootRl, @NonNull ImageView scan,
      @NonNull TextView search, @NonNull TextView text, @NonNull View warnPoint) {
    this.rootView = rootView;
    this.message = message;
    this.robot = robot;
    this.rootRl = rootRl;
    this.scan = scan;
    this.search = search;
    this.text = text;
    this.warnPoint = warnPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_common_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonTopBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.message;
      ImageView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.robot;
      ImageView robot = rootView.findViewById(id);
      if (robot == null) {
        break missingId;
      }
      // rootRl is the root itself, so it needs no null check; this cast runs between the lookups
      // and throws ClassCastException for a non-RelativeLayout root before scan, search, text and
      // warn_point are checked.
      RelativeLayout rootRl = (RelativeLayout) rootView;

      id = R.id.scan;
      ImageView scan = rootView.findViewById(id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.search;
      TextView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // warn_point is typed as a plain View, so a view of any class under that id is accepted.
      id = R.id.warn_point;
      View warnPoint = rootView.findViewById(id);
      if (warnPoint == null) {
        break missingId;
      }

      return new FragmentCommonTopBinding((RelativeLayout) rootView, message, robot, rootRl, scan,
          search, text, warnPoint);
    }
    // When bound from FragmentInteractBinding, this exception propagates out of that class's bind
    // unchanged, naming an id from this inner layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
