/*
 * Binds the activity_ctid layout, rooted at a LinearLayout, to nine typed fields. inflate builds
 * the tree and forwards its root to bind. bind checks each ID in a fixed order and constructs the
 * binding when all are present; otherwise it throws a NullPointerException naming the first
 * missing ID.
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

public final class ActivityCtidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView number;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TextView refresh;

  /**
   * Looked up by R.id.root and kept separate from rootView. findViewById also checks the view it
   * is called on, so if the root itself carried this ID, both fields would hold the same object.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView temp;

  @NonNull
  public final TextView time;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final TextView update;

  /**
   * Only bind calls this, passing views it has already found, so every field refers to a view of
   * the same tree.
   */
  private ActivityCtidBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView number, @NonNull ImageView qrCode, @NonNull TextView refresh,
      @NonNull LinearLayout root, @NonNull ImageView temp, @NonNull TextView time,
      @NonNull RelativeLayout top, @NonNull TextView update) {
    this.rootView = rootView;
    this.back = back;
    this.number = number;
    this.qrCode = qrCode;
    this.refresh = refresh;
    this.root = root;
    this.temp = temp;
    this.time = time;
    this.top = top;
    this.update = update;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCtidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCtidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps bind working on the layout's root. The parent, if given, only
    // sets the root's layout params, and attaching happens just after when requested.
    View root = inflater.inflate(R.layout.activity_ctid, parent, false);
    // Requesting attachment requires a non-null parent; the root becomes its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCtidBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A break here means the latest lookup found nothing. For example, if back and number are
    // found but qr_code is not, id equals R.id.qr_code when the exception is built.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = rootView.findViewById(id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.refresh;
      TextView refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.temp;
      ImageView temp = rootView.findViewById(id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.update;
      TextView update = rootView.findViewById(id);
      if (update == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, after all nine
      // children were found.
      return new ActivityCtidBinding((LinearLayout) rootView, back, number, qrCode, refresh, root,
          temp, time, top, update);
    }
    // getResourceName gives the full resource name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
