/*
 * Binds the dialog_home_tabmore layout, whose root view is itself the grid, so no child lookup is
 * needed and the only checks are on the root's nullity and type.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

import java.util.Objects;

public final class DialogHomeTabmoreBinding implements ViewBinding {
  @NonNull
  private final GridView rootView;

  /**
   * Same object as rootView; the layout's root is the grid, so this field and getRoot return one
   * view.
   */
  @NonNull
  public final GridView dialogMoreGridview;

  private DialogHomeTabmoreBinding(@NonNull GridView rootView,
      @NonNull GridView dialogMoreGridview) {
    this.rootView = rootView;
    this.dialogMoreGridview = dialogMoreGridview;
  }

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeTabmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeTabmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_home_tabmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeTabmoreBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView before any cast; a
    // non-null root that is not a GridView throws ClassCastException at the cast instead.
    Objects.requireNonNull(rootView, "rootView");

    GridView dialogMoreGridview = (GridView) rootView;

    return new DialogHomeTabmoreBinding((GridView) rootView, dialogMoreGridview);
  }
}
