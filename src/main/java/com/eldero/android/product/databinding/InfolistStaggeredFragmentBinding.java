/*
 * Binds the infolist_staggered_fragment layout: a LinearLayout root with a prompt message, an
 * empty-state view, an included search_input block and a WaterfallListView. inflate builds the
 * tree and calls bind, which finds each view by id in a fixed order. bind wraps the included block
 * in its own SearchInputBinding and throws a NullPointerException naming the first id it does not
 * find.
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
import com.eldero.android.product.widget.TopPromptMessage;
import com.eldero.android.product.widget.waterfall.WaterfallListView;

public final class InfolistStaggeredFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopPromptMessage listTopmessage;

  @NonNull
  public final EmptyExpection nodataExp;

  /**
   * A nested binding for the included search_input block, not the raw view.
   */
  @NonNull
  public final SearchInputBinding searchInput;

  @NonNull
  public final WaterfallListView waterfallList;

  private InfolistStaggeredFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TopPromptMessage listTopmessage, @NonNull EmptyExpection nodataExp,
      @NonNull SearchInputBinding searchInput, @NonNull WaterfallListView waterfallList) {
    this.rootView = rootView;
    this.listTopmessage = listTopmessage;
    this.nodataExp = nodataExp;
    this.searchInput = searchInput;
    this.waterfallList = waterfallList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfolistStaggeredFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfolistStaggeredFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attaching, if requested, is the addView below, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.infolist_staggered_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks run in the order list_topmessage, nodata_exp, search_input, waterfall_list, and
   * only the first missing one is reported.
   */
  @NonNull
  public static InfolistStaggeredFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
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
      // This runs before waterfall_list is looked up, so the nested bind happens even when the
      // list is then found to be missing.
      SearchInputBinding binding_searchInput = SearchInputBinding.bind(searchInput);

      id = R.id.waterfall_list;
      WaterfallListView waterfallList = rootView.findViewById(id);
      if (waterfallList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new InfolistStaggeredFragmentBinding((LinearLayout) rootView, listTopmessage,
          nodataExp, binding_searchInput, waterfallList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
