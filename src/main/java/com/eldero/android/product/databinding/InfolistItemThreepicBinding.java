/*
 * Binds the infolist_item_threepic layout, whose root is a LinearLayout rather than a
 * RelativeLayout, to three ImageViews, source, time and title TextViews and two LinearLayouts.
 * inflate builds the tree from that resource and hands the root to bind. bind finds each of the
 * eight children by id, casts it and passes all of them to the private constructor, which keeps
 * only these final references.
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

public final class InfolistItemThreepicBinding implements ViewBinding {
  /**
   * The root is a LinearLayout here, so getRoot returns a LinearLayout and bind casts the root to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView infolistItemSource;

  @NonNull
  public final TextView infolistItemTime;

  @NonNull
  public final TextView infolistItemTitle;

  @NonNull
  public final LinearLayout itemTimeLl;

  @NonNull
  public final LinearLayout normalImage;

  private InfolistItemThreepicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull TextView infolistItemSource, @NonNull TextView infolistItemTime,
      @NonNull TextView infolistItemTitle, @NonNull LinearLayout itemTimeLl,
      @NonNull LinearLayout normalImage) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.infolistItemSource = infolistItemSource;
    this.infolistItemTime = infolistItemTime;
    this.infolistItemTitle = infolistItemTitle;
    this.itemTimeLl = itemTimeLl;
    this.normalImage = normalImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfolistItemThreepicBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root's layout_ attributes have nothing to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfolistItemThreepicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Stays unattached so inflate returns the root for bind; inflating with attach true would
    // return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.infolist_item_threepic, parent, false);
    // attachToParent true needs a non-null parent, since addView on null throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfolistItemThreepicBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go imageView1, imageView2, imageView3, then the text views and the two
    // LinearLayouts. id holds the current one, so a break here reports the first missing view,
    // such as imageView2 when only the first image is present.
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = (ImageView) rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = (ImageView) rootView.findViewById(id);
      if (imageView3 == null) {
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

      id = R.id.item_time_ll;
      LinearLayout itemTimeLl = (LinearLayout) rootView.findViewById(id);
      if (itemTimeLl == null) {
        break missingId;
      }

      id = R.id.normal_image;
      LinearLayout normalImage = (LinearLayout) rootView.findViewById(id);
      if (normalImage == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the top view is not a LinearLayout.
      return new InfolistItemThreepicBinding((LinearLayout) rootView, imageView1, imageView2,
          imageView3, infolistItemSource, infolistItemTime, infolistItemTitle, itemTimeLl,
          normalImage);
    }
    // getResourceName maps the int id to its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
