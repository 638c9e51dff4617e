/*
 * Holds typed references to the views of the adapter_message_matter layout: a LinearLayout root,
 * also exposed as root, and four TextViews named itemName, status, time and title. inflate creates
 * the tree and passes it to bind, which finds each TextView in order and throws naming the first
 * one that is absent.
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

public final class AdapterMessageMatterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances exist only after bind has checked every child.
   */
  private AdapterMessageMatterBinding(@NonNull LinearLayout rootView, @NonNull TextView itemName,
      @NonNull LinearLayout root, @NonNull TextView status, @NonNull TextView time,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.itemName = itemName;
    this.root = root;
    this.status = status;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMessageMatterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMessageMatterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not forwarded here; attaching happens through addView so the returned view stays
    // the item root.
    View root = inflater.inflate(R.layout.adapter_message_matter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMessageMatterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView itemName = rootView.findViewById(id = R.id.item_name);
      if (itemName == null) {
        break missingId;
      }

      // The root view itself, cast, with no lookup and no null check.
      LinearLayout root = (LinearLayout) rootView;

      TextView status = rootView.findViewById(id = R.id.status);
      if (status == null) {
        break missingId;
      }

      TextView time = rootView.findViewById(id = R.id.time);
      if (time == null) {
        break missingId;
      }

      TextView title = rootView.findViewById(id = R.id.title);
      if (title == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or the cast throws.
      return new AdapterMessageMatterBinding((LinearLayout) rootView, itemName, root, status, time,
          title);
    }
    // With item_name present but status and time missing, the message names R.id.status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
