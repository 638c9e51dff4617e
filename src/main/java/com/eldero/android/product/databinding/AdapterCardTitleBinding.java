/*
 * Binds the adapter_card_title layout: a LinearLayout root with a card TextView and a View named
 * line, with the root also exposed as a public field. inflate creates the tree and bind checks
 * card then line, building the binding only if both are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class AdapterCardTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView card;

  /**
   * Declared as plain View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout root;

  private AdapterCardTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView card,
      @NonNull View line, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.card = card;
    this.line = line;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCardTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCardTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params. addView below attaches it and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapter_card_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCardTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card;
      TextView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // No lookup is needed because the passed view is the root itself. The cast fails with
      // ClassCastException if that root is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      return new AdapterCardTitleBinding((LinearLayout) rootView, card, line, root);
    }
    // Reached only by a break, with id holding card or line, whichever was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
