/*
 * Binds the fragment_first layout: inflate builds the tree from that resource and bind resolves
 * eleven child views by id, handing them with the LinearLayout root to a private constructor that
 * stores each in a final field. Callers get the root from getRoot and everything else from the
 * public fields, which never change after construction. Binding is all-or-nothing: the first id
 * not found, in the fixed lookup order, ends it with an exception.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class FragmentFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ImageView message;

  @NonNull
  public final TextView noLogin;

  @NonNull
  public final ImageView robot;

  /**
   * Found under the id root and typed RelativeLayout, so after a successful bind it is a different
   * view from the LinearLayout rootView.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView scan;

  @NonNull
  public final TextView search;

  /**
   * Typed as a plain View, so any widget under warn_point is accepted.
   */
  @NonNull
  public final View warnPoint;

  @NonNull
  public final ImageView weatherImage;

  @NonNull
  public final TextView weatherMinMax;

  private FragmentFirstBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull FrameLayout fragment, @NonNull ImageView message, @NonNull TextView noLogin,
      @NonNull ImageView robot, @NonNull RelativeLayout root, @NonNull ImageView scan,
      @NonNull TextView search, @NonNull View warnPoint, @NonNull ImageView weatherImage,
      @NonNull TextView weatherMinMax) {
    this.rootView = rootView;
    this.date = date;
    this.fragment = fragment;
    this.message = message;
    this.noLogin = noLogin;
    this.robot = robot;
    this.root = root;
    this.scan = scan;
    this.search = search;
    this.warnPoint = warnPoint;
    this.weatherImage = weatherImage;
    this.weatherMinMax = weatherMinMax;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; attachToParent true requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.fragment_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // The eleven lookups run in field order; e.g. with date and fragment present but message
    // absent, the third check breaks with id == R.id.message and the later eight are never tried.
    missingId: {
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = rootView.findViewById(id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.message;
      ImageView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.no_login;
      TextView noLogin = rootView.findViewById(id);
      if (noLogin == null) {
        break missingId;
      }

      id = R.id.robot;
      ImageView robot = rootView.findViewById(id);
      if (robot == null) {
        break missingId;
      }

      // Assigning the result to a RelativeLayout casts it, so a view of another class under root
      // throws ClassCastException rather than taking the null path.
      id = R.id.root;
      RelativeLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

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

      id = R.id.warn_point;
      View warnPoint = rootView.findViewById(id);
      if (warnPoint == null) {
        break missingId;
      }

      id = R.id.weather_image;
      ImageView weatherImage = rootView.findViewById(id);
      if (weatherImage == null) {
        break missingId;
      }

      id = R.id.weather_min_max;
      TextView weatherMinMax = rootView.findViewById(id);
      if (weatherMinMax == null) {
        break missingId;
      }

      // Only here are all eleven children known to be non-null; the root must be a LinearLayout
      // for this cast.
      return new FragmentFirstBinding((LinearLayout) rootView, date, fragment, message, noLogin,
          robot, root, scan, search, warnPoint, weatherImage, weatherMinMax);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
