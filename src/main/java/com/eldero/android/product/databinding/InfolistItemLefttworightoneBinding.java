/*
 * Turns the infolist_item_lefttworightone layout into an object with one typed field per required
 * child view. Both inflate methods build the tree from that layout resource and pass its root to
 * bind. bind looks up each child by id, casts it, and hands all of them, with the root, to the
 * private constructor. No state is kept beyond these final references, and bind can also wrap a
 * tree inflated elsewhere if its root is a RelativeLayout.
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

public final class InfolistItemLefttworightoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bigimage;

  @NonNull
  public final LinearLayout infolistItemContentRl;

  @NonNull
  public final TextView infolistItemSource;

  @NonNull
  public final TextView infolistItemTime;

  @NonNull
  public final TextView infolistItemTitle;

  @NonNull
  public final LinearLayout normalImage;

  @NonNull
  public final ImageView small1;

  @NonNull
  public final ImageView small2;

  private InfolistItemLefttworightoneBinding(@NonNull RelativeLayout rootView,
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
  public static InfolistItemLefttworightoneBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved against any parent, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfolistItemLefttworightoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, because inflating with attach true would return the parent
    // rather than the new root that bind needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.infolist_item_lefttworightone, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfolistItemLefttworightoneBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first and breaks out of this block on null, so after a break id
    // names the first missing view in this order; reaching the return means all eight were found.
    missingId: {
      id = R.id.bigimage;
      ImageView bigimage = (ImageView) rootView.findViewById(id);
      if (bigimage == null) {
        break missingId;
      }

      id = R.id.infolist_item_content_rl;
      LinearLayout infolistItemContentRl = (LinearLayout) rootView.findViewById(id);
      if (infolistItemContentRl == null) {
        break missingId;
      }

      id = R.id.infolist_item_source;
      TextView infolistItemSource = (TextView) rootView.findViewById(id);
      if (infolistItemSource == null) {
        break missingId;
      }

      id = R.id.infolist_item_time;
      TextView infolistItemTime = (TextView) rootView.findViewById(id);
      if (infolistItemTime == null) {
        break missingId;
      }

      id = R.id.infolist_item_title;
      TextView infolistItemTitle = (TextView) rootView.findViewById(id);
      if (infolistItemTitle == null) {
        break missingId;
      }

      id = R.id.normal_image;
      LinearLayout normalImage = (LinearLayout) rootView.findViewById(id);
      if (normalImage == null) {
        break missingId;
      }

      id = R.id.small1;
      ImageView small1 = (ImageView) rootView.findViewById(id);
      if (small1 == null) {
        break missingId;
      }

      id = R.id.small2;
      ImageView small2 = (ImageView) rootView.findViewById(id);
      if (small2 == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the tree's top view is not a RelativeLayout,
      // and each child cast above fails the same way on a type mismatch.
      return new InfolistItemLefttworightoneBinding((RelativeLayout) rootView, bigimage,
          infolistItemContentRl, infolistItemSource, infolistItemTime, infolistItemTitle,
          normalImage, small1, small2);
    }
    // getResourceName gives the id as package:type/entry, so a missing small1 yields a message
    // ending in id/small1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
