/*
 * Gives typed access to the ten views of the activity_mine_office layout under a ConstraintLayout
 * root: a confirm button, two ConstraintLayout groups, two EditTextWithDelete inputs, a JmTopBar
 * and four TextViews. The inflate overloads create the tree and pass it to bind. bind looks up
 * every child in a fixed order and either returns one object holding them or throws naming the
 * first missing ID. All fields are final, so nothing in the class changes after construction.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.EditTextWithDelete;

public final class ActivityMineOfficeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * clCodeInfo and clPwdInfo are ConstraintLayouts nested in the ConstraintLayout root; the views
   * found by bind must be of exactly these classes or the assignment throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clCodeInfo;

  @NonNull
  public final ConstraintLayout clPwdInfo;

  @NonNull
  public final EditTextWithDelete etInput;

  @NonNull
  public final EditTextWithDelete etInputPwd;

  @NonNull
  public final JmTopBar topToolbar;

  @NonNull
  public final TextView tvStartPwd;

  @NonNull
  public final TextView tvStartPzm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitlePwd;

  private ActivityMineOfficeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull ConstraintLayout clCodeInfo,
      @NonNull ConstraintLayout clPwdInfo, @NonNull EditTextWithDelete etInput,
      @NonNull EditTextWithDelete etInputPwd, @NonNull JmTopBar topToolbar,
      @NonNull TextView tvStartPwd, @NonNull TextView tvStartPzm, @NonNull TextView tvTitle,
      @NonNull TextView tvTitlePwd) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clCodeInfo = clCodeInfo;
    this.clPwdInfo = clPwdInfo;
    this.etInput = etInput;
    this.etInputPwd = etInputPwd;
    this.topToolbar = topToolbar;
    this.tvStartPwd = tvStartPwd;
    this.tvStartPzm = tvStartPzm;
    this.tvTitle = tvTitle;
    this.tvTitlePwd = tvTitlePwd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineOfficeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the inflater from attaching so it returns the layout root, then attaches via addView
    // only on request; that path needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_mine_office, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineOfficeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups go in field order, and so do the reported IDs. If et_input and tv_title are both
    // missing, the message names et_input, because the block exits before tv_title is searched.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_codeInfo;
      ConstraintLayout clCodeInfo = rootView.findViewById(id);
      if (clCodeInfo == null) {
        break missingId;
      }

      id = R.id.cl_pwdInfo;
      ConstraintLayout clPwdInfo = rootView.findViewById(id);
      if (clPwdInfo == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditTextWithDelete etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.et_input_pwd;
      EditTextWithDelete etInputPwd = rootView.findViewById(id);
      if (etInputPwd == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = rootView.findViewById(id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.tv_start_pwd;
      TextView tvStartPwd = rootView.findViewById(id);
      if (tvStartPwd == null) {
        break missingId;
      }

      id = R.id.tv_start_pzm;
      TextView tvStartPzm = rootView.findViewById(id);
      if (tvStartPzm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_pwd;
      TextView tvTitlePwd = rootView.findViewById(id);
      if (tvTitlePwd == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null; the cast needs the layout root to be a
      // ConstraintLayout.
      return new ActivityMineOfficeBinding((ConstraintLayout) rootView, btnConfirm, clCodeInfo,
          clPwdInfo, etInput, etInputPwd, topToolbar, tvStartPwd, tvStartPzm, tvTitle, tvTitlePwd);
    }
    // getResourceName gives the ID's name, so the message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
