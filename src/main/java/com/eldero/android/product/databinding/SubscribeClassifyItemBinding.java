/*
 * Wraps the subscribe_classify_item layout, whose root is a lone TextView; bind checks it for null
 * and casts it, so classifyItemTitle and getRoot are the same view.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class SubscribeClassifyItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView classifyItemTitle;

  private SubscribeClassifyItemBinding(@NonNull TextView rootView,
      @NonNull TextView classifyItemTitle) {
    this.rootView = rootView;
    this.classifyItemTitle = classifyItemTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeClassifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeClassifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still gives the root layout params from a non-null parent;
    // addView then needs that parent to be non-null.
    View root = inflater.inflate(R.layout.subscribe_classify_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeClassifyItemBinding bind(@NonNull View rootView) {
    // Without this guard a null root would pass the casts and produce a binding of nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is made; a root that is not a TextView throws ClassCastException.
    TextView classifyItemTitle = (TextView) rootView;

    return new SubscribeClassifyItemBinding((TextView) rootView, classifyItemTitle);
  }
}
