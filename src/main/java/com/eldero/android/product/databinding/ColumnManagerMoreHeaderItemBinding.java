/*
 * Holds the views of the column_manager_more_header_item layout: a RelativeLayout root with two
 * text views and a plain View found by the line id. Each inflate overload ends in bind, which
 * resolves the three children in order and either builds the holder or throws for the first
 * missing one.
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

public final class ColumnManagerMoreHeaderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addMoreTv;

  /**
   * Typed only as View, so bind accepts any view class under the line id without a cast failure.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView moreTv;

  private ColumnManagerMoreHeaderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addMoreTv, @NonNull View line, @NonNull TextView moreTv) {
    this.rootView = rootView;
    this.addMoreTv = addMoreTv;
    this.line = line;
    this.moreTv = moreTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColumnManagerMoreHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColumnManagerMoreHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching at inflate time keeps the returned view the layout root that bind casts;
    // parent, when given, still supplies layout params, and a true attachToParent needs it
    // non-null.
    View root = inflater.inflate(R.layout.column_manager_more_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColumnManagerMoreHeaderItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.add_more_tv;
      TextView addMoreTv = rootView.findViewById(id);
      if (addMoreTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.more_tv;
      TextView moreTv = rootView.findViewById(id);
      if (moreTv == null) {
        break missingId;
      }

      return new ColumnManagerMoreHeaderItemBinding((RelativeLayout) rootView, addMoreTv, line,
          moreTv);
    }
    // If add_more_tv and line exist but more_tv does not, id holds the more_tv id here and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
