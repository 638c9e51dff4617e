/*
 * Wraps the subscribe_my_infolist_item layout in a typed holder. Inflate builds the view tree and
 * hands it to bind. Bind checks that the icon, title and top views exist under the root, then the
 * private constructor stores them in final public fields. The root RelativeLayout itself fills
 * itemRl, so that field and getRoot return the same object. If any of the three looked-up views is
 * absent, bind throws rather than returning a partial binding.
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

public final class SubscribeMyInfolistItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind fills it with the root view itself.
   */
  @NonNull
  public final RelativeLayout itemRl;

  @NonNull
  public final ImageView mySubscribeIcon;

  @NonNull
  public final TextView mySubscribeTitle;

  @NonNull
  public final TextView mySubscribeTop;

  private SubscribeMyInfolistItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemRl, @NonNull ImageView mySubscribeIcon,
      @NonNull TextView mySubscribeTitle, @NonNull TextView mySubscribeTop) {
    this.rootView = rootView;
    this.itemRl = itemRl;
    this.mySubscribeIcon = mySubscribeIcon;
    this.mySubscribeTitle = mySubscribeTitle;
    this.mySubscribeTop = mySubscribeTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeMyInfolistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeMyInfolistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can build layout params from it, while attaching is
    // done below. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.subscribe_my_infolist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeMyInfolistItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException instead of the missing-view error.
      RelativeLayout itemRl = (RelativeLayout) rootView;

      id = R.id.my_subscribe_icon;
      ImageView mySubscribeIcon = rootView.findViewById(id);
      if (mySubscribeIcon == null) {
        break missingId;
      }

      id = R.id.my_subscribe_title;
      TextView mySubscribeTitle = rootView.findViewById(id);
      if (mySubscribeTitle == null) {
        break missingId;
      }

      id = R.id.my_subscribe_top;
      TextView mySubscribeTop = rootView.findViewById(id);
      if (mySubscribeTop == null) {
        break missingId;
      }

      return new SubscribeMyInfolistItemBinding((RelativeLayout) rootView, itemRl, mySubscribeIcon,
          mySubscribeTitle, mySubscribeTop);
    }
    // Turns the failing id into its full resource name, so the message names the view rather than
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
