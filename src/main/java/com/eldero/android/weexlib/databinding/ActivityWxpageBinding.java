/*
 * Binds the activity_wxpage layout to typed fields: a RelativeLayout root plus a content
 * container, an error view, a loading image, a toolbar with its back icon and a title. Both
 * inflate overloads inflate the layout and pass the new root to bind. bind looks up each child by
 * id and builds the binding only when all six are found. Otherwise it throws NullPointerException
 * naming the first id that was missing. All fields are final and set once in the private
 * constructor, so a binding always holds every view.
 */
package com.eldero.android.weexlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.expection.LimitExpection;
import com.eldero.android.weexlib.R;

public final class ActivityWxpageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LimitExpection expectionLimit;

  @NonNull
  public final ImageView imageLoading;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatImageView topBackIv;

  @NonNull
  public final TextView weexTitle;

  private ActivityWxpageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull LimitExpection expectionLimit,
      @NonNull ImageView imageLoading, @NonNull RelativeLayout toolbar,
      @NonNull AppCompatImageView topBackIv, @NonNull TextView weexTitle) {
    this.rootView = rootView;
    this.container = container;
    this.expectionLimit = expectionLimit;
    this.imageLoading = imageLoading;
    this.toolbar = toolbar;
    this.topBackIv = topBackIv;
    this.weexTitle = weexTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the root gets the parent's layout params
    // without being added. It is added by hand only when asked. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.activity_wxpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxpageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to the shared error code. id always holds
    // the id that was checked last, so the message names the view that was missing.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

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

      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_back_iv;
      AppCompatImageView topBackIv = rootView.findViewById(id);
      if (topBackIv == null) {
        break missingId;
      }

      id = R.id.weex_title;
      TextView weexTitle = rootView.findViewById(id);
      if (weexTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Any other root type fails here
      // with ClassCastException after all lookups have succeeded.
      return new ActivityWxpageBinding((RelativeLayout) rootView, container, expectionLimit,
          imageLoading, toolbar, topBackIv, weexTitle);
    }
    // getResourceName turns the int id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
