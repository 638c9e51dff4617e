/*
 * Holds typed references to the views of the adapter_message_calendar layout. The root is a
 * LinearLayout, also exposed as root, and it holds a date TextView, two matter TextViews, two
 * point views and two nested LinearLayouts, root1 and root2. inflate builds the tree and passes it
 * to bind. bind looks up the seven children with ids in a fixed order and either returns a
 * complete binding or throws naming the first one missing.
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

public final class AdapterMessageCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView matter1;

  @NonNull
  public final TextView matter2;

  @NonNull
  public final View point1;

  @NonNull
  public final View point2;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout root1;

  @NonNull
  public final LinearLayout root2;

  /**
   * Private; bind passes rootView twice, once as rootView and again as root.
   */
  private AdapterMessageCalendarBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView matter1, @NonNull TextView matter2, @NonNull View point1,
      @NonNull View point2, @NonNull LinearLayout root, @NonNull LinearLayout root1,
      @NonNull LinearLayout root2) {
    this.rootView = rootView;
    this.date = date;
    this.matter1 = matter1;
    this.matter2 = matter2;
    this.point1 = point1;
    this.point2 = point2;
    this.root = root;
    this.root1 = root1;
    this.root2 = root2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMessageCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMessageCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root, not the parent.
    View root = inflater.inflate(R.layout.adapter_message_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMessageCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView date = rootView.findViewById(id = R.id.date);
      if (date == null) {
        break missingId;
      }

      TextView matter1 = rootView.findViewById(id = R.id.matter1);
      if (matter1 == null) {
        break missingId;
      }

      TextView matter2 = rootView.findViewById(id = R.id.matter2);
      if (matter2 == null) {
        break missingId;
      }

      // point1 and point2 are typed as View, so any widget class under those ids is accepted.
      View point1 = rootView.findViewById(id = R.id.point1);
      if (point1 == null) {
        break missingId;
      }

      View point2 = rootView.findViewById(id = R.id.point2);
      if (point2 == null) {
        break missingId;
      }

      // This sits between the lookups but is not a lookup: it leaves id at R.id.point2 and cannot
      // break out, because the root view always exists.
      LinearLayout root = (LinearLayout) rootView;

      LinearLayout root1 = rootView.findViewById(id = R.id.root1);
      if (root1 == null) {
        break missingId;
      }

      LinearLayout root2 = rootView.findViewById(id = R.id.root2);
      if (root2 == null) {
        break missingId;
      }

      return new AdapterMessageCalendarBinding((LinearLayout) rootView, date, matter1, matter2,
          point1, point2, root, root1, root2);
    }
    // Lookup order decides the report: a tree missing both point2 and root1 reports R.id.point2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
