/*
 * Gives typed access to the activity_mine_card layout: a back ImageView, two RecyclerViews named
 * list and title, a noData LinearLayout and a top RelativeLayout. bind resolves each by ID and
 * returns them together, or throws with the name of the first ID it cannot find.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class ActivityMineCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout noData;

  /**
   * title is typed as a RecyclerView, so the layout's view with ID title must be a RecyclerView or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView title;

  @NonNull
  public final RelativeLayout top;

  private ActivityMineCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView list, @NonNull LinearLayout noData, @NonNull RecyclerView title,
      @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.back = back;
    this.list = list;
    this.noData = noData;
    this.title = title;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false for the inflater so the returned view is the layout root.
    // addView then attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mine_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineCardBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The five lookups run in declaration order; any null breaks out with id left on that view, so
    // the exception names it.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.title;
      RecyclerView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      return new ActivityMineCardBinding((LinearLayout) rootView, back, list, noData, title, top);
    }
    // Converts the int ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
