/*
 * Holds typed references to the views of the adapter_interact_top layout: a RelativeLayout root
 * with four TextViews (ask, complain, other, suggest) and a questionnaire ImageView. inflate
 * creates the tree and hands it to bind, which finds each child by id and throws if one is absent.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class AdapterInteractTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ask;

  @NonNull
  public final TextView complain;

  @NonNull
  public final TextView other;

  @NonNull
  public final ImageView questionnaire;

  @NonNull
  public final TextView suggest;

  /**
   * Reachable only through bind, so every argument has already passed its null check.
   */
  private AdapterInteractTopBinding(@NonNull RelativeLayout rootView, @NonNull TextView ask,
      @NonNull TextView complain, @NonNull TextView other, @NonNull ImageView questionnaire,
      @NonNull TextView suggest) {
    this.rootView = rootView;
    this.ask = ask;
    this.complain = complain;
    this.other = other;
    this.questionnaire = questionnaire;
    this.suggest = suggest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterInteractTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInteractTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; this keeps the return value the item
    // root, and addView below does the attaching.
    View root = inflater.inflate(R.layout.adapter_interact_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInteractTopBinding bind(@NonNull View rootView) {
    // Each lookup updates this, so after an early break it names the view that was missing.
    int id;
    missingId: {
      TextView ask = rootView.findViewById(id = R.id.ask);
      if (ask == null) {
        break missingId;
      }

      TextView complain = rootView.findViewById(id = R.id.complain);
      if (complain == null) {
        break missingId;
      }

      TextView other = rootView.findViewById(id = R.id.other);
      if (other == null) {
        break missingId;
      }

      // This id is looked up as an ImageView; any other view class under it throws
      // ClassCastException.
      ImageView questionnaire = rootView.findViewById(id = R.id.questionnaire);
      if (questionnaire == null) {
        break missingId;
      }

      TextView suggest = rootView.findViewById(id = R.id.suggest);
      if (suggest == null) {
        break missingId;
      }

      // The root cast requires rootView to be a RelativeLayout.
      return new AdapterInteractTopBinding((RelativeLayout) rootView, ask, complain, other,
          questionnaire, suggest);
    }
    // A tree missing both complain and suggest reports R.id.complain, the first miss in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
