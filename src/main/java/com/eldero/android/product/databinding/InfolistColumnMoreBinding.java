/*
 * Binds infolist_column_more: a RelativeLayout root holding two TextViews, class_more and
 * class_title. inflate builds the tree from the layout and hands the root to bind. bind finds both
 * views by ID, in that order, and builds the holder only when both exist. If one is missing it
 * throws an exception naming its resource ID.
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

public final class InfolistColumnMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView classMore;

  @NonNull
  public final TextView classTitle;

  private InfolistColumnMoreBinding(@NonNull RelativeLayout rootView, @NonNull TextView classMore,
      @NonNull TextView classTitle) {
    this.rootView = rootView;
    this.classMore = classMore;
    this.classTitle = classTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfolistColumnMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfolistColumnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes the root's layout parameters; when attachToParent is true the
    // root is added below, so the parent must be non-null.
    View root = inflater.inflate(R.layout.infolist_column_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfolistColumnMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If class_more is absent, the break happens before class_title is searched, and the message
    // names class_more.
    missingId: {
      id = R.id.class_more;
      TextView classMore = rootView.findViewById(id);
      if (classMore == null) {
        break missingId;
      }

      id = R.id.class_title;
      TextView classTitle = rootView.findViewById(id);
      if (classTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new InfolistColumnMoreBinding((RelativeLayout) rootView, classMore, classTitle);
    }
    // getResourceName produces the full resource name from the numeric ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
