/*
 * Gives typed access to the subscribe_infolist_item layout: a RelativeLayout root containing
 * subscribe_rl, two images, a progress bar and a title. inflate creates the views and bind
 * resolves the five children by id in a fixed order, throwing a NullPointerException that names
 * the first one absent.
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

public final class SubscribeInfolistItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView subscribeAdd;

  @NonNull
  public final ImageView subscribeIcon;

  @NonNull
  public final ProgressBar subscribeProgressbar;

  @NonNull
  public final RelativeLayout subscribeRl;

  @NonNull
  public final TextView subscribeTitle;

  private SubscribeInfolistItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView subscribeAdd, @NonNull ImageView subscribeIcon,
      @NonNull ProgressBar subscribeProgressbar, @NonNull RelativeLayout subscribeRl,
      @NonNull TextView subscribeTitle) {
    this.rootView = rootView;
    this.subscribeAdd = subscribeAdd;
    this.subscribeIcon = subscribeIcon;
    this.subscribeProgressbar = subscribeProgressbar;
    this.subscribeRl = subscribeRl;
    this.subscribeTitle = subscribeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeInfolistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no container layout params are applied to the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeInfolistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below, never by inflation, so it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.subscribe_infolist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeInfolistItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is subscribe_add, subscribe_icon, subscribe_progressbar, subscribe_rl,
    // subscribe_title; id is set before each, so if subscribe_icon and subscribe_title were both
    // missing the message would name subscribe_icon.
    missingId: {
      id = R.id.subscribe_add;
      ImageView subscribeAdd = rootView.findViewById(R.id.subscribe_add);
      if (subscribeAdd == null) {
        break missingId;
      }

      id = R.id.subscribe_icon;
      ImageView subscribeIcon = rootView.findViewById(R.id.subscribe_icon);
      if (subscribeIcon == null) {
        break missingId;
      }

      id = R.id.subscribe_progressbar;
      ProgressBar subscribeProgressbar = rootView.findViewById(R.id.subscribe_progressbar);
      if (subscribeProgressbar == null) {
        break missingId;
      }

      id = R.id.subscribe_rl;
      RelativeLayout subscribeRl = rootView.findViewById(R.id.subscribe_rl);
      if (subscribeRl == null) {
        break missingId;
      }

      id = R.id.subscribe_title;
      TextView subscribeTitle = rootView.findViewById(R.id.subscribe_title);
      if (subscribeTitle == null) {
        break missingId;
      }

      // The root is cast here; a root of another class throws ClassCastException even when all
      // five children were found.
      return new SubscribeInfolistItemBinding((RelativeLayout) rootView, subscribeAdd, subscribeIcon,
          subscribeProgressbar, subscribeRl, subscribeTitle);
    }
    // Reached only through a break; getResourceName supplies the readable name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
