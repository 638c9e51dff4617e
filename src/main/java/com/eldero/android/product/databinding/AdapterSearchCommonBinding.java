/*
 * Holds typed references to a search-result section's root row, list, "more" label, empty-state
 * group and title. The inflate methods build the layout and hand it to bind. bind looks up each
 * child by id and builds the holder only when all five are found; otherwise it throws, naming the
 * first missing id.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

/**
 * Typed references to the views of R.layout.adapter_search_common.
 */
public final class AdapterSearchCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView more;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final TextView title;

  private AdapterSearchCommonBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list, @NonNull TextView more, @NonNull LinearLayout noData, @NonNull TextView noDataText, @NonNull TextView title) {
    this.rootView = rootView;
    this.list = list;
    this.more = more;
    this.noData = noData;
    this.noDataText = noDataText;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSearchCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSearchCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params; the view is
    // attached below only when asked, then bound either way.
    View root = inflater.inflate(R.layout.adapter_search_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSearchCommonBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after a break out of the labelled block it names the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.no_data_text;
      TextView noDataText = rootView.findViewById(id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast unchecked, so a layout whose root is not a LinearLayout fails here with a
      // ClassCastException rather than the missing-view error.
      return new AdapterSearchCommonBinding((LinearLayout) rootView, list, more, noData, noDataText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
