/*
 * Binds the activity_ctid_open layout, rooted at a LinearLayout, to nine typed fields, one of them
 * an EditTextWithDelete. inflate produces the tree and passes its root to bind. bind searches for
 * every ID in order and builds the binding only if all nine exist; the first absent one ends bind
 * with a NullPointerException naming it.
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
import com.eldero.android.product.widget.EditTextWithDelete;

public final class ActivityCtidOpenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView download;

  @NonNull
  public final TextView getSms;

  @NonNull
  public final TextView idCard;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  /**
   * Typed as EditTextWithDelete, so the view under R.id.sms_code must be of that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final EditTextWithDelete smsCode;

  @NonNull
  public final TextView temp;

  @NonNull
  public final RelativeLayout top;

  /**
   * Reached only from bind after every lookup returned non-null, so the fields are never null;
   * they are final and fixed for the binding's life.
   */
  private ActivityCtidOpenBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView download, @NonNull TextView getSms, @NonNull TextView idCard,
      @NonNull TextView name, @NonNull TextView phone, @NonNull EditTextWithDelete smsCode,
      @NonNull TextView temp, @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.back = back;
    this.download = download;
    this.getSms = getSms;
    this.idCard = idCard;
    this.name = name;
    this.phone = phone;
    this.smsCode = smsCode;
    this.temp = temp;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCtidOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCtidOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here only supplies layout params for the root. The tree is attached
    // separately so bind receives the layout's root, not the parent.
    View root = inflater.inflate(R.layout.activity_ctid_open, parent, false);
    if (attachToParent) {
      // Only done when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCtidOpenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Any failed check below breaks out of this block, skipping the return and leaving id at the
    // ID of the view just missed.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.download;
      TextView download = rootView.findViewById(id);
      if (download == null) {
        break missingId;
      }

      id = R.id.get_sms;
      TextView getSms = rootView.findViewById(id);
      if (getSms == null) {
        break missingId;
      }

      id = R.id.id_card;
      TextView idCard = rootView.findViewById(id);
      if (idCard == null) {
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

      id = R.id.sms_code;
      EditTextWithDelete smsCode = rootView.findViewById(id);
      if (smsCode == null) {
        break missingId;
      }

      id = R.id.temp;
      TextView temp = rootView.findViewById(id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException if rootView is some other class,
      // even with all nine children found.
      return new ActivityCtidOpenBinding((LinearLayout) rootView, back, download, getSms, idCard,
          name, phone, smsCode, temp, top);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
