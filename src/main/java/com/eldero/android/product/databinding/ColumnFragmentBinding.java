/*
 * Holds the views of the column_fragment layout: a RelativeLayout root with a recycler, an
 * EmptyExpection view and a JmTopBar toolbar. Callers get an instance from either inflate overload
 * or from bind on a view that is already inflated. All three routes finish in bind's id lookups,
 * and only bind calls the private constructor, so a holder exists only when every field was found.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;

public final class ColumnFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView columnRv;

  @NonNull
  public final EmptyExpection nodataExp;

  @NonNull
  public final JmTopBar toolbar;

  private ColumnFragmentBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView columnRv,
      @NonNull EmptyExpection nodataExp, @NonNull JmTopBar toolbar) {
    this.rootView = rootView;
    this.columnRv = columnRv;
    this.nodataExp = nodataExp;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColumnFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColumnFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout params on the root but returns the layout's own
    // root, which bind needs; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.column_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColumnFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run column_rv, nodata_exp, toolbar in that order, and the first null stops the
      // rest, so a layout missing both of the last two reports nodata_exp.
      id = R.id.column_rv;
      RecyclerView columnRv = rootView.findViewById(id);
      if (columnRv == null) {
        break missingId;
      }

      id = R.id.nodata_exp;
      // findViewById's result type is checked at this assignment, so a view of another class under
      // nodata_exp throws ClassCastException instead of the missing-view error.
      EmptyExpection nodataExp = rootView.findViewById(id);
      if (nodataExp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      JmTopBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ColumnFragmentBinding((RelativeLayout) rootView, columnRv, nodataExp, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
