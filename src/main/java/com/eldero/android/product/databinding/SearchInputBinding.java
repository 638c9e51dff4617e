/*
 * Binds the search_input layout: a keyword text view, a container for the input area, and the
 * RelativeLayout root, which also fills the searchRl field. inflate creates the tree and bind
 * resolves the two looked-up children, so searchRl can never be reported as missing. getRoot and
 * searchRl return the same object.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class SearchInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView searchKeywordEdittext;

  /**
   * Same object as rootView, so changing this view's properties changes the binding's root.
   */
  @NonNull
  public final RelativeLayout searchRl;

  @NonNull
  public final LinearLayout searchWriteLinear;

  private SearchInputBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView searchKeywordEdittext, @NonNull RelativeLayout searchRl,
      @NonNull LinearLayout searchWriteLinear) {
    this.rootView = rootView;
    this.searchKeywordEdittext = searchKeywordEdittext;
    this.searchRl = searchRl;
    this.searchWriteLinear = searchWriteLinear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that bind always receives the layout root itself, which it also exposes
    // as searchRl.
    View root = inflater.inflate(R.layout.search_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Typed as TextView although the id names an edit text, so callers need a cast for
      // EditText-only methods.
      id = R.id.search_keyword_edittext;
      TextView searchKeywordEdittext = rootView.findViewById(id);
      if (searchKeywordEdittext == null) {
        break missingId;
      }

      // The root layout itself is the search_rl view.
      RelativeLayout searchRl = (RelativeLayout) rootView;

      // The root was cast just above, so a root that is not a RelativeLayout throws
      // ClassCastException before search_write_linear is searched.
      id = R.id.search_write_linear;
      LinearLayout searchWriteLinear = rootView.findViewById(id);
      if (searchWriteLinear == null) {
        break missingId;
      }

      // searchRl and the cast root are the same reference, so both fields point to one view.
      return new SearchInputBinding((RelativeLayout) rootView, searchKeywordEdittext, searchRl,
          searchWriteLinear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only search_keyword_edittext or search_write_linear can be named here, because searchRl is
    // never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
