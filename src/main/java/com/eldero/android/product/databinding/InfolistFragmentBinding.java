/*
 * Holds typed references to the views of the infolist_fragment layout: a LinearLayout root with a
 * list, a top prompt message, an empty-state view, an included search input and a toolbar. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up each required
 * child by id and creates an instance only when every one is found. The search input is wrapped in
 * its own SearchInputBinding, so its children are reached through that nested binding rather than
 * directly.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.HomeToolBar;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.eldero.android.product.widget.TopPromptMessage;

public final class InfolistFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SingleLayoutListView infolist;

  @NonNull
  public final TopPromptMessage listTopmessage;

  @NonNull
  public final EmptyExpection nodataExp;

  /**
   * Nested binding created by SearchInputBinding.bind from the view found under R.id.search_input,
   * so callers reach the included layout's children through it.
   */
  @NonNull
  public final SearchInputBinding searchInput;

  @NonNull
  public final HomeToolBar toolbar;

  private InfolistFragmentBinding(@NonNull LinearLayout rootView, @NonNull SingleLayoutListView infolist,
                                  @NonNull TopPromptMessage listTopmessage,
                                  @NonNull EmptyExpection nodataExp, @NonNull SearchInputBinding searchInput,
                                  @NonNull HomeToolBar toolbar) {
    this.rootView = rootView;
    this.infolist = infolist;
    this.listTopmessage = listTopmessage;
    this.nodataExp = nodataExp;
    this.searchInput = searchInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfolistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root gets no layout params from a container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfolistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the parent only supplies layout params and
    // attaching is done by hand below. Passing true with a null parent fails at parent.addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.infolist_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfolistFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first missing view. For
    // example, if list_topmessage is absent, the lookups after it never run and the exception
    // names list_topmessage.
    missingId: {
      id = R.id.infolist;
      SingleLayoutListView infolist = rootView.findViewById(id);
      if (infolist == null) {
        break missingId;
      }

      id = R.id.list_topmessage;
      TopPromptMessage listTopmessage = rootView.findViewById(id);
      if (listTopmessage == null) {
        break missingId;
      }

      id = R.id.nodata_exp;
      EmptyExpection nodataExp = rootView.findViewById(id);
      if (nodataExp == null) {
        break missingId;
      }

      id = R.id.search_input;
      View searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }
      SearchInputBinding binding_searchInput = SearchInputBinding.bind(searchInput);

      id = R.id.toolbar;
      HomeToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new InfolistFragmentBinding((LinearLayout) rootView, infolist, listTopmessage,
          nodataExp, binding_searchInput, toolbar);
    }
    // getResourceName turns the int id into a package:type/entry string, so the exception message
    // names the missing view readably instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
