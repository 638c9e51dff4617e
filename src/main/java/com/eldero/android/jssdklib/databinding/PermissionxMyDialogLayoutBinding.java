/*
 * Binds the permissionx_my_dialog_layout: a LinearLayout root with a message text, a permissions
 * container, and a button row holding positive and negative buttons inside their own layouts.
 * inflate builds the tree and hands it to bind, which resolves seven views by id in a fixed order
 * and stores them in final public fields. A binding exists only when all seven are found;
 * otherwise bind throws.
 */
package com.eldero.android.jssdklib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.jssdklib.R;

public final class PermissionxMyDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button negativeBtn;

  @NonNull
  public final LinearLayout negativeLayout;

  @NonNull
  public final LinearLayout permissionsLayout;

  @NonNull
  public final Button positiveBtn;

  @NonNull
  public final LinearLayout positiveLayout;

  /**
   * Private constructor; bind is its only caller and has already checked every argument for null.
   */
  private PermissionxMyDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnLayout, @NonNull TextView messageText, @NonNull Button negativeBtn,
      @NonNull LinearLayout negativeLayout, @NonNull LinearLayout permissionsLayout,
      @NonNull Button positiveBtn, @NonNull LinearLayout positiveLayout) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.messageText = messageText;
    this.negativeBtn = negativeBtn;
    this.negativeLayout = negativeLayout;
    this.permissionsLayout = permissionsLayout;
    this.positiveBtn = positiveBtn;
    this.positiveLayout = positiveLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionxMyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionxMyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true adds the root afterwards
    // and then requires a non-null parent.
    View root = inflater.inflate(R.layout.permissionx_my_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionxMyDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // Checks run in the order listed, so when several views are missing only the first one in this
    // order is named.
    missingId: {
      id = R.id.btnLayout;
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.negativeBtn;
      Button negativeBtn = rootView.findViewById(id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.negativeLayout;
      LinearLayout negativeLayout = rootView.findViewById(id);
      if (negativeLayout == null) {
        break missingId;
      }

      id = R.id.permissionsLayout;
      LinearLayout permissionsLayout = rootView.findViewById(id);
      if (permissionsLayout == null) {
        break missingId;
      }

      id = R.id.positiveBtn;
      Button positiveBtn = rootView.findViewById(id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.positiveLayout;
      LinearLayout positiveLayout = rootView.findViewById(id);
      if (positiveLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new PermissionxMyDialogLayoutBinding((LinearLayout) rootView, btnLayout, messageText,
          negativeBtn, negativeLayout, permissionsLayout, positiveBtn, positiveLayout);
    }
    // Example: if both negativeBtn and positiveBtn are missing, the break happens at negativeBtn
    // while id equals R.id.negativeBtn, so the message names negativeBtn only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
