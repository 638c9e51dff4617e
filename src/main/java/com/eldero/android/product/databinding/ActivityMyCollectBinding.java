/*
 * Binds the activity_my_collect layout to a holder whose LinearLayout root and seven children are
 * final fields. Both inflate methods lead to bind, which resolves each child by id in a fixed
 * order. It either returns a fully filled holder or throws a NullPointerException that names the
 * first id it could not find.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class ActivityMyCollectBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView matter;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout top;

  /**
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private ActivityMyCollectBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView info, @NonNull TextView matter, @NonNull LinearLayout noData,
      @NonNull TextView noDataText, @NonNull RecyclerView recycler, @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.back = back;
    this.info = info;
    this.matter = matter;
    this.noData = noData;
    this.noDataText = noDataText;
    this.recycler = recycler;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the caller must add getRoot
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given; the parent is used only to build layout
    // params, and attaching is done by the check below.
    View root = inflater.inflate(R.layout.activity_my_collect, parent, false);
    // parent must be non-null whenever this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCollectBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block with break skips the return and falls through to the error path,
    // with id holding the last id assigned.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // Each id is assigned before its lookup; if back is found but info is not, the block exits
      // with id equal to R.id.info.
      id = R.id.info;
      TextView info = (TextView) rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.matter;
      TextView matter = (TextView) rootView.findViewById(id);
      if (matter == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = (LinearLayout) rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.no_data_text;
      TextView noDataText = (TextView) rootView.findViewById(id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.recycler;
      // A view that has this id but is not a RecyclerView fails with a ClassCastException, not
      // with the missing-id message.
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = (RelativeLayout) rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven children are found.
      return new ActivityMyCollectBinding((LinearLayout) rootView, back, info, matter, noData,
          noDataText, recycler, top);
    }
    // The numeric id is turned into its package:type/entry resource name so that the message names
    // the view, for example ending in id/no_data_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
