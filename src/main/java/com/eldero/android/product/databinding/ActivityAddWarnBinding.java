/*
 * Binds the activity_add_warn layout to typed fields. Either inflate overload builds the view tree
 * from that layout and hands its root to bind. bind looks up sixteen views by ID and passes them,
 * with the root, to the private constructor. That constructor is only called after every lookup
 * has succeeded, so each public field of a built instance refers to a real view. A missing ID ends
 * bind with a NullPointerException naming that ID, and no instance is created.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class ActivityAddWarnBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; its NestedScrollView
   * type comes from the cast in bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView addTime;

  @NonNull
  public final RelativeLayout app;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView monthTime;

  @NonNull
  public final EditText remark;

  @NonNull
  public final TextView save;

  @NonNull
  public final RelativeLayout selectDay;

  @NonNull
  public final RelativeLayout selectMonth;

  @NonNull
  public final TextView temp;

  @NonNull
  public final TextView temp2;

  @NonNull
  public final LinearLayout timeList;

  @NonNull
  public final EditText title;

  @NonNull
  public final TextView titleSize;

  @NonNull
  public final TextView warnDay;

  @NonNull
  public final TextView warnMonth;

  /**
   * Takes views that bind has already checked for null, so the NonNull markers hold for every
   * instance; each field is final and never reassigned.
   */
  private ActivityAddWarnBinding(@NonNull NestedScrollView rootView, @NonNull ImageView addTime,
      @NonNull RelativeLayout app, @NonNull TextView appName, @NonNull ImageView back,
      @NonNull TextView monthTime, @NonNull EditText remark, @NonNull TextView save,
      @NonNull RelativeLayout selectDay, @NonNull RelativeLayout selectMonth,
      @NonNull TextView temp, @NonNull TextView temp2, @NonNull LinearLayout timeList,
      @NonNull EditText title, @NonNull TextView titleSize, @NonNull TextView warnDay,
      @NonNull TextView warnMonth) {
    this.rootView = rootView;
    this.addTime = addTime;
    this.app = app;
    this.appName = appName;
    this.back = back;
    this.monthTime = monthTime;
    this.remark = remark;
    this.save = save;
    this.selectDay = selectDay;
    this.selectMonth = selectMonth;
    this.temp = temp;
    this.temp2 = temp2;
    this.timeList = timeList;
    this.title = title;
    this.titleSize = titleSize;
    this.warnDay = warnDay;
    this.warnMonth = warnMonth;
  }

  /**
   * Returns the same root object bind received, not a copy.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityAddWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout params for the
    // root. Inflating with attach set to true would return the parent, but bind needs the layout's
    // own root, so attaching is done below instead.
    View root = inflater.inflate(R.layout.activity_add_warn, parent, false);
    // When attaching is requested, parent must be non-null; addView appends the root as its last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddWarnBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Every failed null check breaks out of this labeled block. Execution only falls past its end
    // after a failed lookup, with id still holding that lookup's ID.
    missingId: {
      // id is reassigned before each lookup; for example, if add_time is found but app is absent,
      // the break leaves id equal to R.id.app and the message names it. Lookups assign to typed
      // locals, so a view of the wrong class fails with ClassCastException instead.
      id = R.id.add_time;
      ImageView addTime = rootView.findViewById(id);
      if (addTime == null) {
        break missingId;
      }

      id = R.id.app;
      RelativeLayout app = rootView.findViewById(id);
      if (app == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.month_time;
      TextView monthTime = rootView.findViewById(id);
      if (monthTime == null) {
        break missingId;
      }

      id = R.id.remark;
      EditText remark = rootView.findViewById(id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.select_day;
      RelativeLayout selectDay = rootView.findViewById(id);
      if (selectDay == null) {
        break missingId;
      }

      id = R.id.select_month;
      RelativeLayout selectMonth = rootView.findViewById(id);
      if (selectMonth == null) {
        break missingId;
      }

      id = R.id.temp;
      TextView temp = rootView.findViewById(id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.temp2;
      TextView temp2 = rootView.findViewById(id);
      if (temp2 == null) {
        break missingId;
      }

      id = R.id.time_list;
      LinearLayout timeList = rootView.findViewById(id);
      if (timeList == null) {
        break missingId;
      }

      id = R.id.title;
      EditText title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_size;
      TextView titleSize = rootView.findViewById(id);
      if (titleSize == null) {
        break missingId;
      }

      id = R.id.warn_day;
      TextView warnDay = rootView.findViewById(id);
      if (warnDay == null) {
        break missingId;
      }

      id = R.id.warn_month;
      TextView warnMonth = rootView.findViewById(id);
      if (warnMonth == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a NestedScrollView.
      return new ActivityAddWarnBinding((NestedScrollView) rootView, addTime, app, appName, back,
          monthTime, remark, save, selectDay, selectMonth, temp, temp2, timeList, title, titleSize,
          warnDay, warnMonth);
    }
    // Turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
