/*
 * Binds the infolist_item_tag layout, exposing an image, a LinearLayout, time and title TextViews
 * and a tag TextView found under a RelativeLayout root. inflate builds the tree from that
 * resource, and bind checks every id in turn and passes the views to the private constructor, so a
 * binding exists only when all five were found.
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

public final class InfolistItemTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView infolistItemImage;

  @NonNull
  public final LinearLayout infolistItemLl;

  @NonNull
  public final TextView infolistItemTime;

  @NonNull
  public final TextView infolistItemTitle;

  @NonNull
  public final TextView itemTag;

  private InfolistItemTagBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView infolistItemImage, @NonNull LinearLayout infolistItemLl,
      @NonNull TextView infolistItemTime, @NonNull TextView infolistItemTitle,
      @NonNull TextView itemTag) {
    this.rootView = rootView;
    this.infolistItemImage = infolistItemImage;
    this.infolistItemLl = infolistItemLl;
    this.infolistItemTime = infolistItemTime;
    this.infolistItemTitle = infolistItemTitle;
    this.itemTag = itemTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfolistItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with a null parent; the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfolistItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params; attaching is left to addView so that this call returns
    // the new root.
    View root = inflater.inflate(R.layout.infolist_item_tag, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfolistItemTagBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break from this block carries the missing id out; a tree
    // without item_tag passes four checks and fails on the fifth.
    missingId: {
      id = R.id.infolist_item_image;
      ImageView infolistItemImage = (ImageView) rootView.findViewById(id);
      if (infolistItemImage == null) {
        break missingId;
      }

      id = R.id.infolist_item_ll;
      LinearLayout infolistItemLl = (LinearLayout) rootView.findViewById(id);
      if (infolistItemLl == null) {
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

      id = R.id.item_tag;
      TextView itemTag = (TextView) rootView.findViewById(id);
      if (itemTag == null) {
        break missingId;
      }

      return new InfolistItemTagBinding((RelativeLayout) rootView, infolistItemImage,
          infolistItemLl, infolistItemTime, infolistItemTitle, itemTag);
    }
    // The resource name, such as package:id/item_tag, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
