/*
 * Holds typed references to a layout with a LinearLayout root and one FlowLayout child. inflate
 * builds the view, optionally adds it to the parent, and passes it to bind, which finds the flow
 * view by id or throws naming that id.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.FlowLayout;

/**
 * Typed references to the views of R.layout.adapter_search_hot.
 */
public final class AdapterSearchHotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout flow;

  private AdapterSearchHotBinding(@NonNull LinearLayout rootView, @NonNull FlowLayout flow) {
    this.rootView = rootView;
    this.flow = flow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSearchHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSearchHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; attaching is done by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.adapter_search_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSearchHotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flow;
      FlowLayout flow = rootView.findViewById(id);
      if (flow == null) {
        break missingId;
      }

      // Requires the inflated root to be a LinearLayout; another root type fails with
      // ClassCastException.
      return new AdapterSearchHotBinding((LinearLayout) rootView, flow);
    }
    // Reached only via break; the resource name of the id that was not found goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
