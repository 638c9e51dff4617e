/*
 * Holds the views of the column_drag_dialog_fragment layout: its rounded root, the close icon and
 * the recycler. Both inflate overloads end in bind, which finds each child by id and then either
 * builds the holder or throws naming the first id it could not find.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.complat.widget.roundwidget.JmRoundLinearLayout;
import com.eldero.android.product.R;

public final class ColumnDragDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final JmRoundLinearLayout rootView;

  @NonNull
  public final ImageView managerCloseIv;

  @NonNull
  public final RecyclerView recy;

  private ColumnDragDialogFragmentBinding(@NonNull JmRoundLinearLayout rootView,
      @NonNull ImageView managerCloseIv, @NonNull RecyclerView recy) {
    this.rootView = rootView;
    this.managerCloseIv = managerCloseIv;
    this.recy = recy;
  }

  @Override
  @NonNull
  public JmRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColumnDragDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColumnDragDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params but
    // still returns the layout's own root, which bind casts; attaching here would return the
    // parent instead.
    View root = inflater.inflate(R.layout.column_drag_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColumnDragDialogFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.manager_close_iv;
      ImageView managerCloseIv = rootView.findViewById(id);
      if (managerCloseIv == null) {
        break missingId;
      }

      id = R.id.recy;
      RecyclerView recy = rootView.findViewById(id);
      if (recy == null) {
        break missingId;
      }

      return new ColumnDragDialogFragmentBinding((JmRoundLinearLayout) rootView, managerCloseIv,
          recy);
    }
    // Only a break reaches here, so id is the first lookup that returned null; with the close icon
    // present but recy absent, the message names recy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
