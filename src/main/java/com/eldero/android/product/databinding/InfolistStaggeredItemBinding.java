/*
 * Binds the infolist_staggered_item layout, a LinearLayout root holding an inner LinearLayout, an
 * ImageView and a title TextView. inflate creates the tree and passes it to bind, which looks up
 * the three children by id in order. bind then either builds the binding or throws a
 * NullPointerException with the missing id's resource name.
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

public final class InfolistStaggeredItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout newsList;

  @NonNull
  public final ImageView newsPic;

  @NonNull
  public final TextView newsTitle;

  private InfolistStaggeredItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout newsList, @NonNull ImageView newsPic, @NonNull TextView newsTitle) {
    this.rootView = rootView;
    this.newsList = newsList;
    this.newsPic = newsPic;
    this.newsTitle = newsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfolistStaggeredItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfolistStaggeredItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching is the separate addView step,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.infolist_staggered_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If news_pic is absent, the labeled block is left with id set to R.id.news_pic, and news_title
   * is never looked up.
   */
  @NonNull
  public static InfolistStaggeredItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.news_list;
      LinearLayout newsList = rootView.findViewById(id);
      if (newsList == null) {
        break missingId;
      }

      id = R.id.news_pic;
      ImageView newsPic = rootView.findViewById(id);
      if (newsPic == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = rootView.findViewById(id);
      if (newsTitle == null) {
        break missingId;
      }

      return new InfolistStaggeredItemBinding((LinearLayout) rootView, newsList, newsPic,
          newsTitle);
    }
    // Converts the failing int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
