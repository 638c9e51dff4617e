/*
 * Binds the fragment_matter layout: a LinearLayout root holding a FrameLayout with ID fragment and
 * an included top section, which is wrapped through FragmentCommonTopBinding. inflate creates the
 * tree and always delegates to bind. bind looks up the two views in order, stops at the first one
 * that is missing and throws an exception that names it.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class FragmentMatterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final FragmentCommonTopBinding fragmentCommonTop;

  private FragmentMatterBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fragment,
      @NonNull FragmentCommonTopBinding fragmentCommonTop) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.fragmentCommonTop = fragmentCommonTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while leaving attachToRoot false gives the root layout parameters that
    // suit the parent, yet still returns the layout root itself. With attachToParent true the
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_matter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this block skips the constructor and leaves id set to the missing view, which
    // the code after the block reports.
    missingId: {
      id = R.id.fragment;
      FrameLayout fragment = rootView.findViewById(id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.fragment_common_top;
      View fragmentCommonTop = rootView.findViewById(id);
      if (fragmentCommonTop == null) {
        break missingId;
      }
      // The include's root view is wrapped in its own binding, so callers reach its children
      // through fragmentCommonTop and not through this class.
      FragmentCommonTopBinding binding_fragmentCommonTop = FragmentCommonTopBinding.bind(fragmentCommonTop);

      return new FragmentMatterBinding((LinearLayout) rootView, fragment, binding_fragmentCommonTop
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
