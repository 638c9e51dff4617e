/*
 * Binds the infolist_item_nopic layout, which has a RelativeLayout root and three TextViews:
 * content, time and title. inflate builds the tree from that resource, and bind looks up the three
 * children by id, failing fast with the first missing id rather than returning a partial binding.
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

public final class InfolistItemNopicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView infolistItemContent;

  @NonNull
  public final TextView infolistItemTime;

  @NonNull
  public final TextView infolistItemTitle;

  private InfolistItemNopicBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView infolistItemContent, @NonNull TextView infolistItemTime,
      @NonNull TextView infolistItemTitle) {
    this.rootView = rootView;
    this.infolistItemContent = infolistItemContent;
    this.infolistItemTime = infolistItemTime;
    this.infolistItemTitle = infolistItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfolistItemNopicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfolistItemNopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the new root; parent, if given, only supplies layout
    // params until addView below.
    View root = inflater.inflate(R.layout.infolist_item_nopic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfolistItemNopicBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id still set to that lookup. Checks run
    // content, time, title, so a tree missing both time and title reports time.
    missingId: {
      id = R.id.infolist_item_content;
      TextView infolistItemContent = (TextView) rootView.findViewById(id);
      if (infolistItemContent == null) {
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

      return new InfolistItemNopicBinding((RelativeLayout) rootView, infolistItemContent,
          infolistItemTime, infolistItemTitle);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
