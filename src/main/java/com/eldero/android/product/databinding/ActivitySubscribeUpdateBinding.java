/*
 * Binds the activity_subscribe_update layout, a LinearLayout root with four TextViews and two
 * RecyclerViews, to a holder of final fields. inflate loads the layout and calls bind, and an
 * already inflated tree can go straight to bind. bind checks each child id in the order written
 * and throws a NullPointerException naming the first one it cannot find, so any holder it returns
 * is complete.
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

public final class ActivitySubscribeUpdateBinding implements ViewBinding {
  /**
   * Private and returned through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView noData;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView tips;

  /**
   * Private; bind calls it only after all six lookups have returned non-null views.
   */
  private ActivitySubscribeUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull RecyclerView list, @NonNull TextView noData, @NonNull RecyclerView recycler,
      @NonNull TextView save, @NonNull TextView tips) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.list = list;
    this.noData = noData;
    this.recycler = recycler;
    this.save = save;
    this.tips = tips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscribeUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscribeUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params; attachToRoot is false, and attaching
    // happens through the addView below.
    View root = inflater.inflate(R.layout.activity_subscribe_update, parent, false);
    // parent must be non-null in this case, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscribeUpdateBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so a break leaves it holding the id that was not found.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = (TextView) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_data;
      // In this layout no_data must be a TextView; a container view under this id fails the cast
      // with a ClassCastException.
      TextView noData = (TextView) rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = (TextView) rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      // This is the last check; only when tips is also found is the holder built below.
      id = R.id.tips;
      TextView tips = (TextView) rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six children are found.
      return new ActivitySubscribeUpdateBinding((LinearLayout) rootView, cancel, list, noData,
          recycler, save, tips);
    }
    // For example, a tree without save breaks out with id equal to R.id.save, and the resource
    // name ending in id/save goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
