/*
 * Gives typed access to the subscribe_my_infolist layout: a LinearLayout root with a TopToolBar,
 * an add text view, a SingleLayoutListView, a progress bar, a nodata_layout and two nodata images.
 * inflate creates the views and bind looks up all seven children by id in a fixed order, throwing
 * a NullPointerException that names the first one absent, so any binding returned has every field
 * set.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.eldero.android.product.widget.TopToolBar;

public final class SubscribeMyInfolistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mySubscribeAdd;

  @NonNull
  public final SingleLayoutListView mySubscribeInfoList;

  @NonNull
  public final ProgressBar mySubscribeProgressbar;

  @NonNull
  public final ImageView nodataImg;

  @NonNull
  public final ImageView nodataImg2;

  @NonNull
  public final LinearLayout nodataLayout;

  @NonNull
  public final TopToolBar topToolbar;

  private SubscribeMyInfolistBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mySubscribeAdd, @NonNull SingleLayoutListView mySubscribeInfoList,
      @NonNull ProgressBar mySubscribeProgressbar, @NonNull ImageView nodataImg,
      @NonNull ImageView nodataImg2, @NonNull LinearLayout nodataLayout,
      @NonNull TopToolBar topToolbar) {
    this.rootView = rootView;
    this.mySubscribeAdd = mySubscribeAdd;
    this.mySubscribeInfoList = mySubscribeInfoList;
    this.mySubscribeProgressbar = mySubscribeProgressbar;
    this.nodataImg = nodataImg;
    this.nodataImg2 = nodataImg2;
    this.nodataLayout = nodataLayout;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeMyInfolistBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form applies no container layout params and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeMyInfolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.subscribe_my_infolist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeMyInfolistBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and the labeled break exits with it unchanged, so the message
    // names the view that failed. The order is my_subscribe_add, my_subscribe_info_list,
    // my_subscribe_progressbar, nodata_img, nodata_img2, nodata_layout, top_toolbar; with
    // nodata_img2 and top_toolbar both absent, nodata_img2 is reported.
    missingId: {
      id = R.id.my_subscribe_add;
      TextView mySubscribeAdd = rootView.findViewById(R.id.my_subscribe_add);
      if (mySubscribeAdd == null) {
        break missingId;
      }

      id = R.id.my_subscribe_info_list;
      SingleLayoutListView mySubscribeInfoList = rootView.findViewById(R.id.my_subscribe_info_list);
      if (mySubscribeInfoList == null) {
        break missingId;
      }

      id = R.id.my_subscribe_progressbar;
      ProgressBar mySubscribeProgressbar = rootView.findViewById(R.id.my_subscribe_progressbar);
      if (mySubscribeProgressbar == null) {
        break missingId;
      }

      id = R.id.nodata_img;
      ImageView nodataImg = rootView.findViewById(R.id.nodata_img);
      if (nodataImg == null) {
        break missingId;
      }

      id = R.id.nodata_img2;
      ImageView nodataImg2 = rootView.findViewById(R.id.nodata_img2);
      if (nodataImg2 == null) {
        break missingId;
      }

      id = R.id.nodata_layout;
      LinearLayout nodataLayout = rootView.findViewById(R.id.nodata_layout);
      if (nodataLayout == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      // top_toolbar is checked last, so it is named only when the other six were all found.
      TopToolBar topToolbar = rootView.findViewById(R.id.top_toolbar);
      if (topToolbar == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new SubscribeMyInfolistBinding((LinearLayout) rootView, mySubscribeAdd,
          mySubscribeInfoList, mySubscribeProgressbar, nodataImg, nodataImg2, nodataLayout,
          topToolbar);
    }
    // The String local shares its name with the block label; Java keeps labels and variables in
    // separate namespaces, so both are valid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
