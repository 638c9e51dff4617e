/*
 * Binds the infolist_new_fragment layout: a LinearLayout root with a refresh layout, a
 * RecyclerView, a prompt message, an empty-state view, a toolbar and an included search_input
 * block. bind resolves each of these by id in a fixed order and throws a NullPointerException
 * naming the first missing id. The included block is passed through SearchInputBinding.bind, so
 * callers reach it through the nested searchInput binding rather than a raw View.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.HomeToolBar;
import com.eldero.android.product.widget.TopPromptMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class InfolistNewFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout infoRefreshLayout;

  @NonNull
  public final RecyclerView infoRv;

  @NonNull
  public final TopPromptMessage listTopmessage;

  @NonNull
  public final EmptyExpection nodataExp;

  /**
   * Holds a binding built from the view found under R.id.search_input, not the view itself.
   */
  @NonNull
  public final SearchInputBinding searchInput;

  @NonNull
  public final HomeToolBar toolbar;

  private InfolistNewFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout infoRefreshLayout, @NonNull RecyclerView infoRv,
      @NonNull TopPromptMessage listTopmessage, @NonNull EmptyExpection nodataExp,
      @NonNull SearchInputBinding searchInput, @NonNull HomeToolBar toolbar) {
    this.rootView = rootView;
    this.infoRefreshLayout = infoRefreshLayout;
    this.infoRv = infoRv;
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
  public static InfolistNewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfolistNewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets it supply layout params; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.infolist_new_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfolistNewFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.info_refresh_layout;
      SmartRefreshLayout infoRefreshLayout = rootView.findViewById(id);
      if (infoRefreshLayout == null) {
        break missingId;
      }

      id = R.id.info_rv;
      RecyclerView infoRv = rootView.findViewById(id);
      if (infoRv == null) {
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
      // This is looked up as a plain View because only the included block's root is needed here;
      // the nested call below does the rest.
      View searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }
      // The nested bind runs before the toolbar is looked up, so it has already happened even if
      // the toolbar then turns out to be missing.
      SearchInputBinding binding_searchInput = SearchInputBinding.bind(searchInput);

      id = R.id.toolbar;
      HomeToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new InfolistNewFragmentBinding((LinearLayout) rootView, infoRefreshLayout, infoRv,
          listTopmessage, nodataExp, binding_searchInput, toolbar);
    }
    // id still holds the id that failed. For example, when only the toolbar is absent, id is
    // R.id.toolbar and the message ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
