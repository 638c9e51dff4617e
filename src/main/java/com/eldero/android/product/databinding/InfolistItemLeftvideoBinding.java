/*
 * Binds the infolist_item_leftvideo layout. The inflate methods build the tree from that resource,
 * and bind resolves five children by id under a RelativeLayout root and passes them to the private
 * constructor, which keeps only final references to those views.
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

public final class InfolistItemLeftvideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * InfolistItemRightpicBinding binds the same id as a LinearLayout, but here the view is cast to
   * RelativeLayout, so this layout must declare it as one.
   */
  @NonNull
  public final RelativeLayout cardInfolistItemLinear1;

  @NonNull
  public final ImageView infolistItemImage;

  @NonNull
  public final TextView infolistItemSource;

  @NonNull
  public final TextView infolistItemTime;

  @NonNull
  public final TextView infolistItemTitle;

  private InfolistItemLeftvideoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cardInfolistItemLinear1, @NonNull ImageView infolistItemImage,
      @NonNull TextView infolistItemSource, @NonNull TextView infolistItemTime,
      @NonNull TextView infolistItemTitle) {
    this.rootView = rootView;
    this.cardInfolistItemLinear1 = cardInfolistItemLinear1;
    this.infolistItemImage = infolistItemImage;
    this.infolistItemSource = infolistItemSource;
    this.infolistItemTime = infolistItemTime;
    this.infolistItemTitle = infolistItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfolistItemLeftvideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfolistItemLeftvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the new root itself; when attaching is asked for,
    // addView does it right after.
    View root = inflater.inflate(R.layout.infolist_item_leftvideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfolistItemLeftvideoBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup under way, so when a find returns null and breaks here, the code
    // after the block reports that exact id; for example, a tree lacking infolist_item_time fails
    // on the fourth lookup.
    missingId: {
      id = R.id.card_infolist_item_linear1;
      RelativeLayout cardInfolistItemLinear1 = (RelativeLayout) rootView.findViewById(id);
      if (cardInfolistItemLinear1 == null) {
        break missingId;
      }

      id = R.id.infolist_item_image;
      ImageView infolistItemImage = (ImageView) rootView.findViewById(id);
      if (infolistItemImage == null) {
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

      // Only reached when all five lookups succeeded; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new InfolistItemLeftvideoBinding((RelativeLayout) rootView, cardInfolistItemLinear1,
          infolistItemImage, infolistItemSource, infolistItemTime, infolistItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException whose message carries the resource name, such
    // as package:id/infolist_item_time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
