/*
 * Wraps one instance of the product_opinion_list_item layout: a RelativeLayout root with three
 * TextViews found by id. The inflate overloads inflate the layout and hand its root to bind. bind
 * checks the views in the order content, time, title and throws a NullPointerException naming the
 * first one absent. Otherwise it returns an object holding the root and the three views.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class ProductOpinionListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView opinionlistItemContent;

  @NonNull
  public final TextView opinionlistItemTime;

  @NonNull
  public final TextView opinionlistItemTitle;

  private ProductOpinionListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView opinionlistItemContent, @NonNull TextView opinionlistItemTime,
      @NonNull TextView opinionlistItemTitle) {
    this.rootView = rootView;
    this.opinionlistItemContent = opinionlistItemContent;
    this.opinionlistItemTime = opinionlistItemTime;
    this.opinionlistItemTitle = opinionlistItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductOpinionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToRoot false gives the root the parent's layout params without
   * adding it to that parent.
   */
  @NonNull
  public static ProductOpinionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.product_opinion_list_item, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductOpinionListItemBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup, so a break reports the right name.
    int id;
    missingId: {
      id = R.id.opinionlist_item_content;
      TextView opinionlistItemContent = rootView.findViewById(id);
      if (opinionlistItemContent == null) {
        break missingId;
      }

      id = R.id.opinionlist_item_time;
      TextView opinionlistItemTime = rootView.findViewById(id);
      if (opinionlistItemTime == null) {
        break missingId;
      }

      id = R.id.opinionlist_item_title;
      TextView opinionlistItemTitle = rootView.findViewById(id);
      if (opinionlistItemTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, or it throws ClassCastException.
      return new ProductOpinionListItemBinding((RelativeLayout) rootView, opinionlistItemContent,
          opinionlistItemTime, opinionlistItemTitle);
    }
    // Builds the message from the resource name of the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
