/*
 * Holds the views of the column_manager_mine_header_item layout: a RelativeLayout root with three
 * text views found by edit_tv, my_classfiy_tv and my_column_hint_tv. Both inflate overloads pass
 * the inflated root to bind, which fills the holder or throws for the first id it cannot find.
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

public final class ColumnManagerMineHeaderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike the edit field in ColumnManageFragmentBinding, this one is a plain TextView, so any
   * TextView subclass under edit_tv passes the assignment here.
   */
  @NonNull
  public final TextView editTv;

  @NonNull
  public final TextView myClassfiyTv;

  @NonNull
  public final TextView myColumnHintTv;

  private ColumnManagerMineHeaderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView editTv, @NonNull TextView myClassfiyTv, @NonNull TextView myColumnHintTv) {
    this.rootView = rootView;
    this.editTv = editTv;
    this.myClassfiyTv = myClassfiyTv;
    this.myColumnHintTv = myColumnHintTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColumnManagerMineHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColumnManagerMineHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than the parent, which bind needs for its
    // RelativeLayout cast; attaching happens afterwards only if asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.column_manager_mine_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColumnManagerMineHeaderItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.edit_tv;
      TextView editTv = rootView.findViewById(id);
      if (editTv == null) {
        break missingId;
      }

      id = R.id.my_classfiy_tv;
      TextView myClassfiyTv = rootView.findViewById(id);
      if (myClassfiyTv == null) {
        break missingId;
      }

      id = R.id.my_column_hint_tv;
      TextView myColumnHintTv = rootView.findViewById(id);
      if (myColumnHintTv == null) {
        break missingId;
      }

      return new ColumnManagerMineHeaderItemBinding((RelativeLayout) rootView, editTv,
          myClassfiyTv, myColumnHintTv);
    }
    // id names the first null lookup: for a layout lacking both my_classfiy_tv and
    // my_column_hint_tv, the break after my_classfiy_tv fires and that id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
