/*
 * Holds typed references to the views of the adapter_collect_item layout, a RelativeLayout with a
 * line view and a title TextView. Both inflate overloads end in bind, which finds each child once
 * and then either returns a binding with every field set or throws.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class AdapterCollectItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView title;

  private AdapterCollectItemBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull RelativeLayout root, @NonNull TextView title) {
    this.rootView = rootView;
    this.line = line;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCollectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCollectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the parent only supplies layout params; addView
    // below attaches the view when asked, and asking with a null parent throws there.
    View root = inflater.inflate(R.layout.adapter_collect_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCollectItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View line = rootView.findViewById(id = R.id.line);
      if (line == null) {
        break missingId;
      }

      // This is rootView itself, cast rather than found by id, so it needs no null check and can
      // never be the missing view.
      RelativeLayout root = (RelativeLayout) rootView;

      TextView title = rootView.findViewById(id = R.id.title);
      if (title == null) {
        break missingId;
      }

      return new AdapterCollectItemBinding((RelativeLayout) rootView, line, root, title);
    }
    // id still holds the last id tried, so the message names the first missing view; a tree with a
    // line but no title reports R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
