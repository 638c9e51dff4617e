/*
 * Binds the expection_empty layout to a LinearLayout root and its one tip TextView. The inflate
 * overloads inflate the layout and delegate to bind. bind throws NullPointerException naming the
 * id if the tip view is absent.
 */
package com.eldero.android.weexlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.weexlib.R;

public final class ExpectionEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expectionTipTv;

  private ExpectionEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView expectionTipTv) {
    this.rootView = rootView;
    this.expectionTipTv = expectionTipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpectionEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpectionEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so bind sees the same detached root either way.
    // The root is added to the parent only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.expection_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpectionEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.expection_tip_tv;
      TextView expectionTipTv = rootView.findViewById(id);
      if (expectionTipTv == null) {
        break missingId;
      }

      // This requires the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new ExpectionEmptyBinding((LinearLayout) rootView, expectionTipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
