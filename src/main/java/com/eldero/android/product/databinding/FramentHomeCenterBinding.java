/*
 * Binds frament_home_center: a LinearLayout root with a LinearLayout, a LimitExpection, a
 * TabLayout, a plain View, a FrameLayout and an AttachButton. inflate builds the tree and passes
 * it to bind. bind resolves each view by ID in field order and builds the holder only when all six
 * are present. findViewById is generic, so each lookup's declared type is checked only by the
 * implicit cast at assignment.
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

import com.google.android.material.tabs.TabLayout;
import com.eldero.android.expection.LimitExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.AttachButton;

public final class FramentHomeCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout homeBottomLl;

  @NonNull
  public final LimitExpection homeLimit;

  @NonNull
  public final TabLayout homeTablayout;

  @NonNull
  public final View no;

  @NonNull
  public final FrameLayout productHomeFl;

  @NonNull
  public final AttachButton suggest;

  private FramentHomeCenterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout homeBottomLl, @NonNull LimitExpection homeLimit,
      @NonNull TabLayout homeTablayout, @NonNull View no, @NonNull FrameLayout productHomeFl,
      @NonNull AttachButton suggest) {
    this.rootView = rootView;
    this.homeBottomLl = homeBottomLl;
    this.homeLimit = homeLimit;
    this.homeTablayout = homeTablayout;
    this.no = no;
    this.productHomeFl = productHomeFl;
    this.suggest = suggest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramentHomeCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramentHomeCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching is done by hand below, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frament_home_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramentHomeCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break exits with id set to the first missing view's ID, which the code after the block
    // turns into the exception message.
    missingId: {
      id = R.id.home_bottom_ll;
      LinearLayout homeBottomLl = rootView.findViewById(id);
      if (homeBottomLl == null) {
        break missingId;
      }

      id = R.id.home_limit;
      // The view with this ID is cast implicitly to LimitExpection. If the layout holds another
      // class under this ID, ClassCastException is thrown instead of the missing-ID exception.
      LimitExpection homeLimit = rootView.findViewById(id);
      if (homeLimit == null) {
        break missingId;
      }

      id = R.id.home_tablayout;
      TabLayout homeTablayout = rootView.findViewById(id);
      if (homeTablayout == null) {
        break missingId;
      }

      id = R.id.no;
      // The view with ID no is kept as a plain View, so any view class in the layout is accepted
      // for it.
      View no = rootView.findViewById(id);
      if (no == null) {
        break missingId;
      }

      id = R.id.product_home_fl;
      FrameLayout productHomeFl = rootView.findViewById(id);
      if (productHomeFl == null) {
        break missingId;
      }

      id = R.id.suggest;
      AttachButton suggest = rootView.findViewById(id);
      if (suggest == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new FramentHomeCenterBinding((LinearLayout) rootView, homeBottomLl, homeLimit,
          homeTablayout, no, productHomeFl, suggest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
