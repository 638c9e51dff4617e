/*
 * Binds the activity_weather_warning_list layout: a RelativeLayout root with a back ImageView, a
 * SmartRefreshLayout, an EmptyExpection, a RecyclerView and a top toolbar RelativeLayout. inflate
 * builds the tree and passes it to bind. bind finds the five views by id in order and only then
 * constructs the binding. The first id not found makes bind throw a NullPointerException carrying
 * that id's resource name.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityWeatherWarningListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final SmartRefreshLayout homeRefreshLayout;

  @NonNull
  public final EmptyExpection nodataExp;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout topToolbar;

  private ActivityWeatherWarningListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull SmartRefreshLayout homeRefreshLayout,
      @NonNull EmptyExpection nodataExp, @NonNull RecyclerView recyclerview,
      @NonNull RelativeLayout topToolbar) {
    this.rootView = rootView;
    this.back = back;
    this.homeRefreshLayout = homeRefreshLayout;
    this.nodataExp = nodataExp;
    this.recyclerview = recyclerview;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherWarningListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherWarningListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it. Attaching is done by
    // addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_weather_warning_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherWarningListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below, with id left at the view that was not found.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.home_refresh_layout;
      // findViewById searches the whole subtree under the root, so each view is found however
      // deeply it is nested.
      SmartRefreshLayout homeRefreshLayout = rootView.findViewById(id);
      if (homeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.nodata_exp;
      EmptyExpection nodataExp = rootView.findViewById(id);
      if (nodataExp == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      RelativeLayout topToolbar = rootView.findViewById(id);
      if (topToolbar == null) {
        break missingId;
      }

      // Reached only after all five views are found. The root is cast to RelativeLayout here.
      return new ActivityWeatherWarningListBinding((RelativeLayout) rootView, back,
          homeRefreshLayout, nodataExp, recyclerview, topToolbar);
    }
    // The error names the first missing id, for example nodata_exp when back and
    // home_refresh_layout were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
