/*
 * Binds the infolist_item_leftonerighttwo layout, a RelativeLayout with title, source and time
 * texts, a content LinearLayout, a normal_image LinearLayout, a big image and two small images.
 * bind looks up all eight children in a fixed order and returns a binding only when each is
 * present. The first absent child aborts the bind with a NullPointerException naming it. Unlike
 * the LinearLayout-rooted item bindings, getRoot here returns a RelativeLayout.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class InfolistItemLeftonerighttwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bigimage;

  /**
   * Declared as LinearLayout. findViewById casts on assignment, so a view of another class under
   * infolist_item_content_rl throws ClassCastException.
   */
  @NonNull
  public final LinearLayout infolistItemContentRl;

  @NonNull
  public final TextView infolistItemSource;

  @NonNull
  public final TextView infolistItemTime;

  @NonNull
  public final TextView infolistItemTitle;

  /**
   * LinearLayout found by R.id.normal_image and held alongside the three image views.
   */
  @NonNull
  public final LinearLayout normalImage;

  @NonNull
  public final ImageView small1;

  @NonNull
  public final ImageView small2;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private InfolistItemLeftonerighttwoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bigimage, @NonNull LinearLayout infolistItemContentRl,
      @NonNull TextView infolistItemSource, @NonNull TextView infolistItemTime,
      @NonNull TextView infolistItemTitle, @NonNull LinearLayout normalImage,
      @NonNull ImageView small1, @NonNull ImageView small2) {
    this.rootView = rootView;
    this.bigimage = bigimage;
    this.infolistItemContentRl = infolistItemContentRl;
    this.infolistItemSource = infolistItemSource;
    this.infolistItemTime = infolistItemTime;
    this.infolistItemTitle = infolistItemTitle;
    this.normalImage = normalImage;
    this.small1 = small1;
    this.small2 = small2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfolistItemLeftonerighttwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfolistItemLeftonerighttwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches manually below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.infolist_item_leftonerighttwo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfolistItemLeftonerighttwoBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in order. For example, if small1 and small2 are both missing, id ends as
    // R.id.small1, because the break after small1 skips the small2 lookup.
    missingId: {
      id = R.id.bigimage;
      ImageView bigimage = rootView.findViewById(id);
      if (bigimage == null) {
        break missingId;
      }

      id = R.id.infolist_item_content_rl;
      LinearLayout infolistItemContentRl = rootView.findViewById(id);
      if (infolistItemContentRl == null) {
        break missingId;
      }

      id = R.id.infolist_item_source;
      TextView infolistItemSource = rootView.findViewById(id);
      if (infolistItemSource == null) {
        break missingId;
      }

      id = R.id.infolist_item_time;
      TextView infolistItemTime = rootView.findViewById(id);
      if (infolistItemTime == null) {
        break missingId;
      }

      id = R.id.infolist_item_title;
      TextView infolistItemTitle = rootView.findViewById(id);
      if (infolistItemTitle == null) {
        break missingId;
      }

      id = R.id.normal_image;
      LinearLayout normalImage = rootView.findViewById(id);
      if (normalImage == null) {
        break missingId;
      }

      id = R.id.small1;
      ImageView small1 = rootView.findViewById(id);
      if (small1 == null) {
        break missingId;
      }

      id = R.id.small2;
      ImageView small2 = rootView.findViewById(id);
      if (small2 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; a LinearLayout root would throw
      // ClassCastException.
      return new InfolistItemLeftonerighttwoBinding((RelativeLayout) rootView, bigimage,
          infolistItemContentRl, infolistItemSource, infolistItemTime, infolistItemTitle,
          normalImage, small1, small2);
    }
    // Builds the message from the resource name of the id left by the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
