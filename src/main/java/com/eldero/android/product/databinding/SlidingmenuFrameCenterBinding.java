/*
 * Gives typed access to the slidingmenu_frame_center layout, whose RelativeLayout root holds a
 * debug AttachSideButton, the main_fram container and an UpdateVersionView. Either inflate
 * overload ends in bind, which resolves the three children in a fixed order and throws on the
 * first one absent.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.AttachSideButton;
import com.eldero.android.product.widget.UpdateVersionView;

public final class SlidingmenuFrameCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AttachSideButton asBtnDebug;

  @NonNull
  public final FrameLayout mainFram;

  @NonNull
  public final UpdateVersionView updateVersion;

  private SlidingmenuFrameCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull AttachSideButton asBtnDebug, @NonNull FrameLayout mainFram,
      @NonNull UpdateVersionView updateVersion) {
    this.rootView = rootView;
    this.asBtnDebug = asBtnDebug;
    this.mainFram = mainFram;
    this.updateVersion = updateVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingmenuFrameCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingmenuFrameCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here; attaching is done below with addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.slidingmenu_frame_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingmenuFrameCenterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run asBtn_debug, main_fram, update_version, and each sets id first, so if both
    // main_fram and update_version were absent the error would name main_fram.
    missingId: {
      id = R.id.asBtn_debug;
      AttachSideButton asBtnDebug = rootView.findViewById(R.id.asBtn_debug);
      if (asBtnDebug == null) {
        break missingId;
      }

      id = R.id.main_fram;
      FrameLayout mainFram = rootView.findViewById(R.id.main_fram);
      if (mainFram == null) {
        break missingId;
      }

      id = R.id.update_version;
      UpdateVersionView updateVersion = rootView.findViewById(R.id.update_version);
      if (updateVersion == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new SlidingmenuFrameCenterBinding((RelativeLayout) rootView, asBtnDebug, mainFram,
          updateVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
