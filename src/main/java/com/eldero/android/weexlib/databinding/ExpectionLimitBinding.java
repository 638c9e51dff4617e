/*
 * Binds the expection_limit layout to a LinearLayout root with a refresh label, a tip image, a tip
 * label and a network-settings label. The inflate overloads build the view tree and then call
 * bind. bind checks the four ids in a fixed order and creates the binding only when all of them
 * resolve. Otherwise it throws NullPointerException naming the first one that is absent.
 */
package com.eldero.android.weexlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.weexlib.R;

public final class ExpectionLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expectionRefreshTv;

  @NonNull
  public final ImageView expectionTipIv;

  @NonNull
  public final TextView expectionTipTv;

  @NonNull
  public final TextView setnetworkeTv;

  private ExpectionLimitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView expectionRefreshTv, @NonNull ImageView expectionTipIv,
      @NonNull TextView expectionTipTv, @NonNull TextView setnetworkeTv) {
    this.rootView = rootView;
    this.expectionRefreshTv = expectionRefreshTv;
    this.expectionTipIv = expectionTipIv;
    this.expectionTipTv = expectionTipTv;
    this.setnetworkeTv = setnetworkeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpectionLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpectionLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the parent must be non-null, because it is used directly in
    // addView.
    View root = inflater.inflate(R.layout.expection_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpectionLimitBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. For example, with the refresh and tip
    // views present but the network-settings label absent, id ends at R.id.setnetworke_tv and that
    // name is reported.
    missingId: {
      id = R.id.expection_refresh_tv;
      TextView expectionRefreshTv = rootView.findViewById(id);
      if (expectionRefreshTv == null) {
        break missingId;
      }

      id = R.id.expection_tip_iv;
      ImageView expectionTipIv = rootView.findViewById(id);
      if (expectionTipIv == null) {
        break missingId;
      }

      id = R.id.expection_tip_tv;
      TextView expectionTipTv = rootView.findViewById(id);
      if (expectionTipTv == null) {
        break missingId;
      }

      id = R.id.setnetworke_tv;
      TextView setnetworkeTv = rootView.findViewById(id);
      if (setnetworkeTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ExpectionLimitBinding((LinearLayout) rootView, expectionRefreshTv, expectionTipIv,
          expectionTipTv, setnetworkeTv);
    }
    // The exception carries the full resource name of the missing id, which makes layout
    // mismatches easy to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
