/*
 * Binds one search_history_item row, giving a delete icon and a history text view as final fields
 * under a RelativeLayout root. inflate creates the row and bind resolves both children. A missing
 * child stops construction with an error that names it. The parent-taking inflate overload lets
 * adapters build rows with a container's layout params without attaching them yet.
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

public final class SearchHistoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemDeleteIv;

  @NonNull
  public final TextView itemHistoryTv;

  private SearchHistoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemDeleteIv, @NonNull TextView itemHistoryTv) {
    this.rootView = rootView;
    this.itemDeleteIv = itemDeleteIv;
    this.itemHistoryTv = itemHistoryTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent's layout params, which matters if the row is later placed
    // in a list container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When called with a parent and attach false, the root gets its layout params from parent but
    // is not added to it. Adding happens below only on request.
    View root = inflater.inflate(R.layout.search_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // item_delete_iv is checked before item_history_tv, so when both are missing the message names
    // the delete icon.
    missingId: {
      id = R.id.item_delete_iv;
      ImageView itemDeleteIv = rootView.findViewById(id);
      if (itemDeleteIv == null) {
        break missingId;
      }

      id = R.id.item_history_tv;
      TextView itemHistoryTv = rootView.findViewById(id);
      if (itemHistoryTv == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after both children are found, so a wrong root type
      // shows up as ClassCastException, not as a missing-view error.
      return new SearchHistoryItemBinding((RelativeLayout) rootView, itemDeleteIv, itemHistoryTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
