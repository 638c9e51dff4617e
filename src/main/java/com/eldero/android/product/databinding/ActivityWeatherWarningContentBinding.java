/*
 * Binds the activity_weather_warning_content layout: a RelativeLayout root holding eight id-tagged
 * views, including an EmptyExpection and a MyScrollView from this app's own packages. Callers get
 * a binding from inflate, which creates the tree, or from bind on a tree they already have. Both
 * paths end in bind's ordered lookups. A missing id stops bind with a NullPointerException naming
 * it, so every public field of a returned binding is non-null.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.MyScrollView;

public final class ActivityWeatherWarningContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EmptyExpection nodataExp;

  @NonNull
  public final MyScrollView scrollLayout;

  @NonNull
  public final RelativeLayout topToolbar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTime;

  private ActivityWeatherWarningContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull EmptyExpection nodataExp,
      @NonNull MyScrollView scrollLayout, @NonNull RelativeLayout topToolbar,
      @NonNull TextView tvContent, @NonNull TextView tvName, @NonNull TextView tvSource,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.back = back;
    this.nodataExp = nodataExp;
    this.scrollLayout = scrollLayout;
    this.topToolbar = topToolbar;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvSource = tvSource;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherWarningContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates the layout detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherWarningContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, and attaching is left to addView below.
    // Passing true for attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_weather_warning_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherWarningContentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the first id whose view was
    // not found. For example, it holds tv_source when back through tv_name all exist.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.nodata_exp;
      // findViewById is generic, so the result is cast to EmptyExpection on assignment. A view
      // with this id but another type throws ClassCastException instead of reaching the null
      // check.
      EmptyExpection nodataExp = rootView.findViewById(id);
      if (nodataExp == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      MyScrollView scrollLayout = rootView.findViewById(id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      RelativeLayout topToolbar = rootView.findViewById(id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast only here, after all eight lookups. A root that is not a RelativeLayout
      // throws ClassCastException instead of the missing-id error.
      return new ActivityWeatherWarningContentBinding((RelativeLayout) rootView, back, nodataExp,
          scrollLayout, topToolbar, tvContent, tvName, tvSource, tvTime);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
