/*
 * Binds the infolist_item_onlytitle layout, whose only required child is the title TextView under
 * a RelativeLayout root. inflate builds the tree from that resource, and bind finds the title by
 * id and wraps it with the root, or throws naming the missing id.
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

public final class InfolistItemOnlytitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView infolistItemTitle;

  private InfolistItemOnlytitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView infolistItemTitle) {
    this.rootView = rootView;
    this.infolistItemTitle = infolistItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfolistItemOnlytitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfolistItemOnlytitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so the returned view is the new root, not parent; addView attaches it when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.infolist_item_onlytitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfolistItemOnlytitleBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, any break here means infolist_item_title was not found under the root.
    missingId: {
      id = R.id.infolist_item_title;
      TextView infolistItemTitle = (TextView) rootView.findViewById(id);
      if (infolistItemTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new InfolistItemOnlytitleBinding((RelativeLayout) rootView, infolistItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
