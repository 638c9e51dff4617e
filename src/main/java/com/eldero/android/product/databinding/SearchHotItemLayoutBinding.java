/*
 * Binds the search_hot_item_layout, whose only required child is the hottv text view under a
 * RelativeLayout root. inflate and bind follow the same path as the other bindings: create the
 * tree, then look up the child once and keep it in a final field.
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

public final class SearchHotItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hottv;

  private SearchHotItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView hottv) {
    this.rootView = rootView;
    this.hottv = hottv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHotItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHotItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the method always returns the layout's own root to bind, whatever parent
    // is passed.
    View root = inflater.inflate(R.layout.search_hot_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHotItemLayoutBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block: the lookup and its error are inline
    // and use R.id.hottv directly.
    TextView hottv = rootView.findViewById(R.id.hottv);
    if (hottv == null) {
      String missingId = rootView.getResources().getResourceName(R.id.hottv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast only after hottv is found, so a missing hottv is reported before any
    // problem with the root's type.
    RelativeLayout rootView_ = (RelativeLayout) rootView;
    return new SearchHotItemLayoutBinding(rootView_, hottv);
  }
}
