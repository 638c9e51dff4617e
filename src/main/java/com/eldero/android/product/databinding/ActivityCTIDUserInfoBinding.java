/*
 * Binds the activity_c_t_i_d_user_info layout, whose root is a LinearLayout, to seven typed
 * fields. Either inflate overload builds the tree and passes its root to bind. bind looks the
 * views up in a fixed order and builds the binding only if all are present; otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class ActivityCTIDUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backRl;

  @NonNull
  public final ImageView head;

  @NonNull
  public final TextView idCard;

  @NonNull
  public final TextView idCardText;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView phoneText;

  /**
   * Private, so bind is the only path to an instance, and every field it stores has passed a null
   * check.
   */
  private ActivityCTIDUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backRl, @NonNull ImageView head, @NonNull TextView idCard,
      @NonNull TextView idCardText, @NonNull TextView name, @NonNull TextView phone,
      @NonNull TextView phoneText) {
    this.rootView = rootView;
    this.backRl = backRl;
    this.head = head;
    this.idCard = idCard;
    this.idCardText = idCardText;
    this.name = name;
    this.phone = phone;
    this.phoneText = phoneText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCTIDUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCTIDUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here; attaching is done
    // separately so bind gets the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.activity_c_t_i_d_user_info, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCTIDUserInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A break from any check below skips the return and lands on the exception, with id left at
    // the failed lookup's ID.
    missingId: {
      id = R.id.back_rl;
      RelativeLayout backRl = rootView.findViewById(id);
      if (backRl == null) {
        break missingId;
      }

      id = R.id.head;
      ImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.id_card;
      TextView idCard = rootView.findViewById(id);
      if (idCard == null) {
        break missingId;
      }

      id = R.id.id_card_text;
      TextView idCardText = rootView.findViewById(id);
      if (idCardText == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout, even when
      // all seven views are found.
      return new ActivityCTIDUserInfoBinding((LinearLayout) rootView, backRl, head, idCard,
          idCardText, name, phone, phoneText);
    }
    // getResourceName converts the int ID into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
