/*
 * Wraps the column_title_item layout: a LinearLayout root holding one required TextView,
 * column_title_tv. inflate creates the tree and passes it to bind. bind finds that child or throws
 * a NullPointerException carrying its resource name, and the resulting instance keeps both views
 * in final fields.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class ColumnTitleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView columnTitleTv;

  private ColumnTitleItemBinding(@NonNull LinearLayout rootView, @NonNull TextView columnTitleTv) {
    this.rootView = rootView;
    this.columnTitleTv = columnTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColumnTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColumnTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, which bind needs; the
    // optional addView afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.column_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColumnTitleItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With a single lookup, the only id that can reach the error path is column_title_tv.
    missingId: {
      id = R.id.column_title_tv;
      TextView columnTitleTv = rootView.findViewById(id);
      if (columnTitleTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ColumnTitleItemBinding((LinearLayout) rootView, columnTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
