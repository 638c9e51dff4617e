/*
 * Binds the views of the product_opinion layout into one object, so callers reach them through
 * fields. Both inflate overloads lead into bind. bind looks up two EditTexts, a
 * SingleLayoutListView, two RelativeLayouts, a JmTopBar and a TextView in a fixed order, and
 * constructs the binding only when every lookup succeeds. The first missing id ends the lookups
 * and is named in a NullPointerException. The root must be a LinearLayout.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.SingleLayoutListView;

public final class ProductOpinionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etOpinion;

  @NonNull
  public final SingleLayoutListView infolist;

  @NonNull
  public final RelativeLayout relative2;

  @NonNull
  public final RelativeLayout relative3;

  @NonNull
  public final JmTopBar topToolbar;

  @NonNull
  public final TextView tvOpinionsize;

  /**
   * Private, so instances come only from bind, after each view has passed its null check.
   */
  private ProductOpinionBinding(@NonNull LinearLayout rootView, @NonNull EditText etContact,
      @NonNull EditText etOpinion, @NonNull SingleLayoutListView infolist,
      @NonNull RelativeLayout relative2, @NonNull RelativeLayout relative3,
      @NonNull JmTopBar topToolbar, @NonNull TextView tvOpinionsize) {
    this.rootView = rootView;
    this.etContact = etContact;
    this.etOpinion = etOpinion;
    this.infolist = infolist;
    this.relative2 = relative2;
    this.relative3 = relative3;
    this.topToolbar = topToolbar;
    this.tvOpinionsize = tvOpinionsize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductOpinionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // false here so the inflater returns the layout root itself. Attaching, if asked for, happens
    // on the next lines.
    View root = inflater.inflate(R.layout.product_opinion, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductOpinionBinding bind(@NonNull View rootView) {
    // Last id attempted. After a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.et_contact;
      EditText etContact = rootView.findViewById(id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_opinion;
      EditText etOpinion = rootView.findViewById(id);
      if (etOpinion == null) {
        break missingId;
      }

      id = R.id.infolist;
      // No explicit cast, but the assignment still checks the type. A view with this id that is
      // not a SingleLayoutListView throws ClassCastException.
      SingleLayoutListView infolist = rootView.findViewById(id);
      if (infolist == null) {
        break missingId;
      }

      id = R.id.relative2;
      RelativeLayout relative2 = rootView.findViewById(id);
      if (relative2 == null) {
        break missingId;
      }

      id = R.id.relative3;
      RelativeLayout relative3 = rootView.findViewById(id);
      if (relative3 == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = rootView.findViewById(id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.tv_opinionsize;
      TextView tvOpinionsize = rootView.findViewById(id);
      if (tvOpinionsize == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ProductOpinionBinding((LinearLayout) rootView, etContact, etOpinion, infolist,
          relative2, relative3, topToolbar, tvOpinionsize);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
