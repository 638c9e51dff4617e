/*
 * Binds the activity_subscribe layout, a LinearLayout root with two ImageViews and two
 * RecyclerViews, to a holder of final fields. Both inflate methods end in bind, which finds each
 * child by id in order and throws on the first one that is missing, so no field is ever null.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class ActivitySubscribeBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView top;

  @NonNull
  public final ImageView update;

  /**
   * Private, so only bind can create an instance, and only with views it has already checked.
   */
  private ActivitySubscribeBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView list, @NonNull RecyclerView top, @NonNull ImageView update) {
    this.rootView = rootView;
    this.back = back;
    this.list = list;
    this.top = top;
    this.update = update;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching; the caller places getRoot in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the parent, when given, is used only for layout params, and attaching
    // is done by addView below.
    View root = inflater.inflate(R.layout.activity_subscribe, parent, false);
    // Requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscribeBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it pointing at the view that was
    // absent.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.top;
      // Here top is a RecyclerView, so a view of another class under R.id.top fails with a
      // ClassCastException.
      RecyclerView top = (RecyclerView) rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.update;
      ImageView update = (ImageView) rootView.findViewById(id);
      if (update == null) {
        break missingId;
      }

      return new ActivitySubscribeBinding((LinearLayout) rootView, back, list, top, update);
    }
    // If back and list are present but top is not, id is R.id.top and the message ends in id/top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
