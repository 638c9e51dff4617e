/*
 * Binds the fragment_mine layout, whose root must be a RelativeLayout, to two RecyclerView fields
 * and a JmStatusView field. inflate builds the tree and always delegates to bind. bind searches by
 * ID in the order app_list, recycler, status_view and stops at the first one that is absent. The
 * object only holds references; it sets no adapters and keeps no other state.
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

import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.product.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView appList;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final JmStatusView statusView;

  private FragmentMineBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView appList,
      @NonNull RecyclerView recycler, @NonNull JmStatusView statusView) {
    this.rootView = rootView;
    this.appList = appList;
    this.recycler = recycler;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens just below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still set to that view's ID. For example, if recycler
    // is absent, status_view is never searched and the exception names recycler.
    missingId: {
      id = R.id.app_list;
      RecyclerView appList = rootView.findViewById(id);
      if (appList == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.status_view;
      JmStatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout.
      return new FragmentMineBinding((RelativeLayout) rootView, appList, recycler, statusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
