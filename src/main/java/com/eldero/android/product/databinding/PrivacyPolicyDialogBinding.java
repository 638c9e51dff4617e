/*
 * Binds the privacy_policy_dialog layout, four TextViews under a RelativeLayout root: the policy
 * text, its title and two views with the ids update_cancel and update_yes. inflate builds it and
 * hands the root to bind. bind requires all four children and throws naming the first one that is
 * absent.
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

public final class PrivacyPolicyDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView privacyPolicyTitle;

  @NonNull
  public final TextView updateCancel;

  @NonNull
  public final TextView updateYes;

  /**
   * Only bind calls this, after confirming that each TextView was found.
   */
  private PrivacyPolicyDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView privacyPolicy, @NonNull TextView privacyPolicyTitle,
      @NonNull TextView updateCancel, @NonNull TextView updateYes) {
    this.rootView = rootView;
    this.privacyPolicy = privacyPolicy;
    this.privacyPolicyTitle = privacyPolicyTitle;
    this.updateCancel = updateCancel;
    this.updateYes = updateYes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A passed parent only lends layout params here; the root stays detached unless attachToParent
    // asks for the addView below.
    View root = inflater.inflate(R.layout.privacy_policy_dialog, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the error path with id left at that child's id, while success
    // returns from inside the labeled block.
    missingId: {
      id = R.id.privacy_policy;
      TextView privacyPolicy = rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.privacy_policy_title;
      TextView privacyPolicyTitle = rootView.findViewById(id);
      if (privacyPolicyTitle == null) {
        break missingId;
      }

      id = R.id.update_cancel;
      TextView updateCancel = rootView.findViewById(id);
      if (updateCancel == null) {
        break missingId;
      }

      id = R.id.update_yes;
      TextView updateYes = rootView.findViewById(id);
      if (updateYes == null) {
        break missingId;
      }

      return new PrivacyPolicyDialogBinding((RelativeLayout) rootView, privacyPolicy,
          privacyPolicyTitle, updateCancel, updateYes);
    }
    // For example, a missing update_yes yields a message ending in id/update_yes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
