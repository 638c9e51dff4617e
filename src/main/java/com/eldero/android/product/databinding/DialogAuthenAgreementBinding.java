/*
 * Wraps the dialog_authen_agreement layout: a RelativeLayout root with seven required children,
 * namely a LinearLayout, a ScrollView, four TextViews and one plain View. inflate creates the tree
 * and passes it to bind. bind checks ll_bottom, sv_body, tv_agree, tv_cancel, tv_message, tv_title
 * and view_line_h in that order and throws a NullPointerException naming the first id not found.
 * The binding sets no text or listeners; it only gives access to the views.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class DialogAuthenAgreementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ScrollView svBody;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as a plain View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View viewLineH;

  /**
   * Private, so instances come only from bind once all seven views are found.
   */
  private DialogAuthenAgreementBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llBottom, @NonNull ScrollView svBody, @NonNull TextView tvAgree,
      @NonNull TextView tvCancel, @NonNull TextView tvMessage, @NonNull TextView tvTitle,
      @NonNull View viewLineH) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.svBody = svBody;
    this.tvAgree = tvAgree;
    this.tvCancel = tvCancel;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.viewLineH = viewLineH;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthenAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthenAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the dialog's layout root rather than the parent,
    // which bind requires; the parent only shapes LayoutParams.
    View root = inflater.inflate(R.layout.dialog_authen_agreement, parent, false);
    // A true flag requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthenAgreementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: if tv_message is missing, the four lookups before it succeed, id becomes
    // tv_message's value, and tv_title and view_line_h are never looked up.
    missingId: {
      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.sv_body;
      ScrollView svBody = rootView.findViewById(id);
      if (svBody == null) {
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

      // The root cast requires a RelativeLayout; any other root throws ClassCastException after
      // all lookups pass.
      return new DialogAuthenAgreementBinding((RelativeLayout) rootView, llBottom, svBody, tvAgree,
          tvCancel, tvMessage, tvTitle, viewLineH);
    }
    // getResourceName yields the package:id/entry form, so with tv_message missing the message
    // ends in id/tv_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
