/*
 * Binds home_fragment: a RelativeLayout root holding a SmartRefreshLayout, a RecyclerView, an
 * EmptyExpection and a HomeToolBar. inflate builds the tree and always calls bind. bind resolves
 * the IDs in the order home_refresh_layout, home_rv, nodata_exp, toolbar and constructs the holder
 * only when all four are found. Otherwise it throws an exception that names the first missing ID.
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

import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.HomeToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmartRefreshLayout homeRefreshLayout;

  @NonNull
  public final RecyclerView homeRv;

  @NonNull
  public final EmptyExpection nodataExp;

  @NonNull
  public final HomeToolBar toolbar;

  private HomeFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartRefreshLayout homeRefreshLayout, @NonNull RecyclerView homeRv,
      @NonNull EmptyExpection nodataExp, @NonNull HomeToolBar toolbar) {
    this.rootView = rootView;
    this.homeRefreshLayout = homeRefreshLayout;
    this.homeRv = homeRv;
    this.nodataExp = nodataExp;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root reaches bind; with attachToParent true the
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so whichever lookup breaks out determines the ID named
    // after the block.
    missingId: {
      id = R.id.home_refresh_layout;
      // findViewById is generic, so a view of another class under this ID causes a
      // ClassCastException at this assignment rather than the missing-ID exception.
      SmartRefreshLayout homeRefreshLayout = rootView.findViewById(id);
      if (homeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.home_rv;
      RecyclerView homeRv = rootView.findViewById(id);
      if (homeRv == null) {
        break missingId;
      }

      id = R.id.nodata_exp;
      EmptyExpection nodataExp = rootView.findViewById(id);
      if (nodataExp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      HomeToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new HomeFragmentBinding((RelativeLayout) rootView, homeRefreshLayout, homeRv,
          nodataExp, toolbar);
    }
    // The ID number is turned into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
