/*
 * Binds the activity_calendar layout, rooted at a LinearLayout, to ten typed fields, including a
 * CalendarView, a CalendarLayout and a RecyclerView. inflate builds the tree and passes its root
 * to bind. bind searches that tree for each ID in turn and constructs the binding only when all
 * ten are found. The first absent ID ends bind with a NullPointerException naming it, so a partly
 * bound instance never exists.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.eldero.android.product.R;

public final class ActivityCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addWarn;

  @NonNull
  public final TextView allWarn;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView button;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final CalendarLayout ccc;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout listView;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Called from bind once all ten views are found; the fields are final, so a binding never
   * switches to other views.
   */
  private ActivityCalendarBinding(@NonNull LinearLayout rootView, @NonNull TextView addWarn,
      @NonNull TextView allWarn, @NonNull ImageView back, @NonNull ImageView button,
      @NonNull CalendarView calendarView, @NonNull CalendarLayout ccc, @NonNull TextView date,
      @NonNull LinearLayout listView, @NonNull LinearLayout noData,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.addWarn = addWarn;
    this.allWarn = allWarn;
    this.back = back;
    this.button = button;
    this.calendarView = calendarView;
    this.ccc = ccc;
    this.date = date;
    this.listView = listView;
    this.noData = noData;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed to the inflater only provides layout params for the root. Attaching is a
    // separate step, so bind works on the layout's root and not on the parent.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    // attachToParent set to true needs a non-null parent; the root is then added as its last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each check below breaks out of this block on null. Only a full pass reaches the return, and
    // any break falls through to the exception with id unchanged.
    missingId: {
      id = R.id.add_warn;
      TextView addWarn = rootView.findViewById(id);
      if (addWarn == null) {
        break missingId;
      }

      id = R.id.all_warn;
      TextView allWarn = rootView.findViewById(id);
      if (allWarn == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.button;
      ImageView button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      // Lookups are typed, so a view under this ID that is not a CalendarView fails with
      // ClassCastException rather than the missing-view error.
      id = R.id.calendarView;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.ccc;
      CalendarLayout ccc = rootView.findViewById(id);
      if (ccc == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.list_view;
      LinearLayout listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after all lookups, so a wrong root class is
      // reported only once every child view was found.
      return new ActivityCalendarBinding((LinearLayout) rootView, addWarn, allWarn, back, button,
          calendarView, ccc, date, listView, noData, recyclerview);
    }
    // getResourceName supplies the full resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
