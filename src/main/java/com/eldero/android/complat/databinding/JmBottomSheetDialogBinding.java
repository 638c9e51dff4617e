/*
 * Holds typed references to the jm_bottom_sheet_dialog views, under a LinearLayout root: a
 * JmRoundButton cancel button, a plain View line, a RecyclerView list and a JmRoundTextView title.
 * Both inflate overloads end in bind, which finds the four children by id in field order and
 * throws NullPointerException naming the first absent one. The private constructor runs only from
 * bind, so every instance holds all four views.
 */
package com.eldero.android.complat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.complat.R;
import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;

public final class JmBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JmRoundButton dialogCancelBtn;

  /**
   * Typed only as View, so any widget carrying this id binds here.
   */
  @NonNull
  public final View dialogLineView;

  @NonNull
  public final RecyclerView dialogListRv;

  @NonNull
  public final JmRoundTextView dialogTilteTv;

  private JmBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull JmRoundButton dialogCancelBtn, @NonNull View dialogLineView,
      @NonNull RecyclerView dialogListRv, @NonNull JmRoundTextView dialogTilteTv) {
    this.rootView = rootView;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogLineView = dialogLineView;
    this.dialogListRv = dialogListRv;
    this.dialogTilteTv = dialogTilteTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.jm_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmBottomSheetDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.dialog_cancel_btn;
      JmRoundButton dialogCancelBtn = rootView.findViewById(id);
      if (dialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_line_view;
      View dialogLineView = rootView.findViewById(id);
      if (dialogLineView == null) {
        break missingId;
      }

      id = R.id.dialog_list_rv;
      RecyclerView dialogListRv = rootView.findViewById(id);
      if (dialogListRv == null) {
        break missingId;
      }

      // The view with dialog_tilte_tv must be a JmRoundTextView in this layout; otherwise the
      // assignment from findViewById throws ClassCastException.
      id = R.id.dialog_tilte_tv;
      JmRoundTextView dialogTilteTv = rootView.findViewById(id);
      if (dialogTilteTv == null) {
        break missingId;
      }

      return new JmBottomSheetDialogBinding((LinearLayout) rootView, dialogCancelBtn,
          dialogLineView, dialogListRv, dialogTilteTv);
    }
    // id is the failed lookup's id, turned into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
