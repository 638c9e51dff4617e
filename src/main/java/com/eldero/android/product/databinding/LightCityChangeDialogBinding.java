/*
 * Binds the light_city_change_dialog layout, a RelativeLayout root with four text views: two for
 * the location message and tip, and two whose ids name confirm and cancel actions. inflate creates
 * the tree and calls bind, which finds each text view by id in order. bind throws a
 * NullPointerException with the missing id's resource name, and no click handling is set here.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class LightCityChangeDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView locMsg;

  @NonNull
  public final TextView locTip;

  @NonNull
  public final TextView updateCancle;

  @NonNull
  public final TextView updateYes;

  private LightCityChangeDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView locMsg, @NonNull TextView locTip, @NonNull TextView updateCancle,
      @NonNull TextView updateYes) {
    this.rootView = rootView;
    this.locMsg = locMsg;
    this.locTip = locTip;
    this.updateCancle = updateCancle;
    this.updateYes = updateYes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LightCityChangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightCityChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the addView below attaches only when requested and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.light_city_change_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is loc_msg, loc_tip, update_cancle, update_yes; if only update_yes is absent, the
   * first three lookups succeed and the message names update_yes.
   */
  @NonNull
  public static LightCityChangeDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.loc_msg;
      TextView locMsg = rootView.findViewById(id);
      if (locMsg == null) {
        break missingId;
      }

      id = R.id.loc_tip;
      TextView locTip = rootView.findViewById(id);
      if (locTip == null) {
        break missingId;
      }

      id = R.id.update_cancle;
      TextView updateCancle = rootView.findViewById(id);
      if (updateCancle == null) {
        break missingId;
      }

      id = R.id.update_yes;
      TextView updateYes = rootView.findViewById(id);
      if (updateYes == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout.
      return new LightCityChangeDialogBinding((RelativeLayout) rootView, locMsg, locTip,
          updateCancle, updateYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
