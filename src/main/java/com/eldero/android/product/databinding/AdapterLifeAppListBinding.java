/*
 * Holds typed references to the views of the adapter_life_app_list layout: a LinearLayout root
 * with a RecyclerView named grid and a title TextView. bind is the one place that looks the
 * children up; inflate only builds the tree and, on request, adds it to the parent before handing
 * it to bind.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class AdapterLifeAppListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView grid;

  @NonNull
  public final TextView title;

  /**
   * Private; instances come only from bind.
   */
  private AdapterLifeAppListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView grid,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.grid = grid;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLifeAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLifeAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_life_app_list, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true; otherwise addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLifeAppListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before title, so a tree missing both reports R.id.grid.
      RecyclerView grid = rootView.findViewById(id = R.id.grid);
      if (grid == null) {
        break missingId;
      }

      TextView title = rootView.findViewById(id = R.id.title);
      if (title == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or the cast throws.
      return new AdapterLifeAppListBinding((LinearLayout) rootView, grid, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
