/*
 * Gives typed access to six views of the activity_mine_office_list layout under a ConstraintLayout
 * root: a ConstraintLayout group, two ImageViews, a RelativeLayout, a JmTopBar and a TextView.
 * bind finds each by ID and returns them in one object, or throws naming the first absent ID. The
 * inflate overloads only build the tree and call bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public final class ActivityMineOfficeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the IDs cl_pwdInfo, top_toolbar and tv_title_pwd, as ActivityMineOfficeBinding does, but
   * each binding searches only inside its own root, so the same IDs in two layouts do not clash.
   */
  @NonNull
  public final ConstraintLayout clPwdInfo;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final RelativeLayout rlOnce;

  @NonNull
  public final JmTopBar topToolbar;

  @NonNull
  public final TextView tvTitlePwd;

  private ActivityMineOfficeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPwdInfo, @NonNull ImageView ivIcon, @NonNull ImageView ivTop,
      @NonNull RelativeLayout rlOnce, @NonNull JmTopBar topToolbar,
      @NonNull TextView tvTitlePwd) {
    this.rootView = rootView;
    this.clPwdInfo = clPwdInfo;
    this.ivIcon = ivIcon;
    this.ivTop = ivTop;
    this.rlOnce = rlOnce;
    this.topToolbar = topToolbar;
    this.tvTitlePwd = tvTitlePwd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineOfficeListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineOfficeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does so when asked, and a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_mine_office_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineOfficeListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Six lookups run in field order, and the first null ends the block with id on that view. For
    // example, a missing iv_top is reported even if rl_once is missing too.
    missingId: {
      id = R.id.cl_pwdInfo;
      ConstraintLayout clPwdInfo = rootView.findViewById(id);
      if (clPwdInfo == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.rl_once;
      RelativeLayout rlOnce = rootView.findViewById(id);
      if (rlOnce == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = rootView.findViewById(id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.tv_title_pwd;
      TextView tvTitlePwd = rootView.findViewById(id);
      if (tvTitlePwd == null) {
        break missingId;
      }

      return new ActivityMineOfficeListBinding((ConstraintLayout) rootView, clPwdInfo, ivIcon,
          ivTop, rlOnce, topToolbar, tvTitlePwd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
