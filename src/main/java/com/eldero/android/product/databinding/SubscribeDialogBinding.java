/*
 * Gives typed access to the subscribe_dialog layout: a LinearLayout root holding title, stick and
 * cancle text views and a progress bar. inflate builds the tree and bind resolves the four
 * children in a fixed order, throwing a NullPointerException that names the first id not found.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class SubscribeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCancle;

  @NonNull
  public final ProgressBar dialogProgressbar;

  @NonNull
  public final TextView dialogStick;

  @NonNull
  public final TextView dialogTitle;

  private SubscribeDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogCancle,
      @NonNull ProgressBar dialogProgressbar, @NonNull TextView dialogStick,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogCancle = dialogCancle;
    this.dialogProgressbar = dialogProgressbar;
    this.dialogStick = dialogStick;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so no container layout params are applied to
    // the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent must not be true with a null parent, since addView below is the only attach
    // step.
    View root = inflater.inflate(R.layout.subscribe_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before calling findViewById, so the break leaves id on the failing
    // lookup; with dialog_progressbar and dialog_title both gone, the message names
    // dialog_progressbar.
    missingId: {
      id = R.id.dialog_cancle;
      TextView dialogCancle = rootView.findViewById(R.id.dialog_cancle);
      if (dialogCancle == null) {
        break missingId;
      }

      id = R.id.dialog_progressbar;
      ProgressBar dialogProgressbar = rootView.findViewById(R.id.dialog_progressbar);
      if (dialogProgressbar == null) {
        break missingId;
      }

      id = R.id.dialog_stick;
      TextView dialogStick = rootView.findViewById(R.id.dialog_stick);
      if (dialogStick == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(R.id.dialog_title);
      if (dialogTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new SubscribeDialogBinding((LinearLayout) rootView, dialogCancle, dialogProgressbar,
          dialogStick, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
