/*
 * Binds the infolist_item_bigpic layout, a LinearLayout holding an image plus title, source and
 * time texts. Callers either use an inflate overload or call bind on a view already inflated from
 * the same layout. In both cases bind resolves all four children and returns them as public fields
 * that are never null.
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

public final class InfolistItemBigpicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView infolistItemImage;

  @NonNull
  public final TextView infolistItemSource;

  @NonNull
  public final TextView infolistItemTime;

  @NonNull
  public final TextView infolistItemTitle;

  private InfolistItemBigpicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView infolistItemImage, @NonNull TextView infolistItemSource,
      @NonNull TextView infolistItemTime, @NonNull TextView infolistItemTitle) {
    this.rootView = rootView;
    this.infolistItemImage = infolistItemImage;
    this.infolistItemSource = infolistItemSource;
    this.infolistItemTime = infolistItemTime;
    this.infolistItemTitle = infolistItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfolistItemBigpicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no container, no layout params from a parent
    // are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfolistItemBigpicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching happens in the branch
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.infolist_item_bigpic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfolistItemBigpicBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in a fixed order: image, source, time, title. If source and title were
    // both missing, only source would be reported, because the first break ends the search.
    missingId: {
      id = R.id.infolist_item_image;
      ImageView infolistItemImage = rootView.findViewById(id);
      if (infolistItemImage == null) {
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

      // All four views are non-null at this point. The cast to LinearLayout fails with
      // ClassCastException if the layout's root is a different type.
      return new InfolistItemBigpicBinding((LinearLayout) rootView, infolistItemImage,
          infolistItemSource, infolistItemTime, infolistItemTitle);
    }
    // id still holds the lookup that broke out, so the message names exactly the view that stopped
    // the chain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
