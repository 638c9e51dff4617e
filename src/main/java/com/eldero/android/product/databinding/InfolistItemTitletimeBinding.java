/*
 * Binds the infolist_item_titletime layout, whose root is a RelativeLayout, to typed references
 * for its three text views and an inner RelativeLayout. Both inflate overloads end in bind. bind
 * looks up each required view once, stops at the first one it cannot find and reports that view's
 * resource name, and otherwise hands the views to the private constructor, so a built instance
 * holds no null references.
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

public final class InfolistItemTitletimeBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; it is private, so callers reach it only through that
   * method.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView infolistItemSource;

  @NonNull
  public final TextView infolistItemTime;

  @NonNull
  public final TextView infolistItemTitle;

  @NonNull
  public final RelativeLayout itemRl;

  private InfolistItemTitletimeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView infolistItemSource, @NonNull TextView infolistItemTime,
      @NonNull TextView infolistItemTitle, @NonNull RelativeLayout itemRl) {
    this.rootView = rootView;
    this.infolistItemSource = infolistItemSource;
    this.infolistItemTime = infolistItemTime;
    this.infolistItemTitle = infolistItemTitle;
    this.itemRl = itemRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfolistItemTitletimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfolistItemTitletimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still build layout params
    // for it, while attaching is left to the next step; when attachToParent is true the parent
    // must be non-null or addView fails.
    View root = inflater.inflate(R.layout.infolist_item_titletime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order, so if both the time and the title views are missing, the
   * exception names only infolist_item_time.
   */
  @NonNull
  public static InfolistItemTitletimeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.infolist_item_source;
      TextView infolistItemSource = rootView.findViewById(id);
      if (infolistItemSource == null) {
        break missingId;
      }

      id = R.id.infolist_item_time;
      TextView infolistItemTime = rootView.findViewById(id);
      if (infolistItemTime == null) {
        break missingId;
      }

      id = R.id.infolist_item_title;
      TextView infolistItemTitle = rootView.findViewById(id);
      if (infolistItemTitle == null) {
        break missingId;
      }

      id = R.id.item_rl;
      RelativeLayout itemRl = rootView.findViewById(id);
      if (itemRl == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when all the
      // children were found.
      return new InfolistItemTitletimeBinding((RelativeLayout) rootView, infolistItemSource,
          infolistItemTime, infolistItemTitle, itemRl);
    }
    // getResourceName turns the int id into a readable name, such as one ending in
    // id/infolist_item_time, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
