/*
 * Binds the dialog_authorize layout to typed references. inflate builds the view tree and hands
 * its root to bind, which looks up ten child views by id and stores them in final fields of one
 * holder. Callers reach the children through those fields and the root through getRoot. A root
 * that is not a RelativeLayout, or a missing id, makes bind throw instead of returning a partial
 * binding.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class DialogAuthorizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlAgreement;

  @NonNull
  public final ScrollView svBody;

  @NonNull
  public final ToggleButton tbProtocol;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLineH;

  private DialogAuthorizeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBottom,
      @NonNull RelativeLayout rlAgreement, @NonNull ScrollView svBody,
      @NonNull ToggleButton tbProtocol, @NonNull TextView tvAgree, @NonNull TextView tvCancel,
      @NonNull TextView tvMessage, @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull View viewLineH) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.rlAgreement = rlAgreement;
    this.svBody = svBody;
    this.tbProtocol = tbProtocol;
    this.tvAgree = tvAgree;
    this.tvCancel = tvCancel;
    this.tvMessage = tvMessage;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.viewLineH = viewLineH;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here, so the parent only supplies layout params and
    // attaching is left to the addView below; parent must therefore be non-null whenever
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.dialog_authorize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthorizeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the id just tried; e.g. if ll_bottom and rl_agreement are found but sv_body is not,
    // the break leaves id == R.id.sv_body and the message names that entry.
    missingId: {
      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rl_agreement;
      RelativeLayout rlAgreement = rootView.findViewById(id);
      if (rlAgreement == null) {
        break missingId;
      }

      id = R.id.sv_body;
      ScrollView svBody = rootView.findViewById(id);
      if (svBody == null) {
        break missingId;
      }

      id = R.id.tb_protocol;
      ToggleButton tbProtocol = rootView.findViewById(id);
      if (tbProtocol == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line_h;
      View viewLineH = rootView.findViewById(id);
      if (viewLineH == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here even when all ten children were found.
      return new DialogAuthorizeBinding((RelativeLayout) rootView, llBottom, rlAgreement, svBody,
          tbProtocol, tvAgree, tvCancel, tvMessage, tvTips, tvTitle, viewLineH);
    }
    // Reached only through a break, so id is the lookup that returned null; getResourceName turns
    // it into a readable package:id/name string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
