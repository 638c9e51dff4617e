/*
 * Holds typed references to the sixteen id-tagged views of the activity_warn_update layout under a
 * NestedScrollView root, so an activity can read and write them without its own lookups. inflate
 * creates the view tree and hands it to bind. bind looks up each view by id in a fixed order and
 * builds the object only when every one is found. If any lookup returns null, bind throws a
 * NullPointerException naming that id, so a layout edit that drops or renames an id fails at bind
 * time rather than later.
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

public final class ActivityWarnUpdateBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns. bind fills it by casting the passed view to
   * NestedScrollView, so a root of any other type throws ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public view below is final and is set once in the constructor from bind's lookups. It is
   * therefore never null in a built binding and always refers to the tree bound at construction.
   */
  @NonNull
  public final ImageView addTime;

  @NonNull
  public final RelativeLayout app;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView delete;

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
  public final TextView temp2;

  @NonNull
  public final TextView temp3;

  @NonNull
  public final LinearLayout timeList;

  @NonNull
  public final EditText title;

  @NonNull
  public final TextView titleSize;

  @NonNull
  public final TextView type;

  private ActivityWarnUpdateBinding(@NonNull NestedScrollView rootView, @NonNull ImageView addTime,
      @NonNull RelativeLayout app, @NonNull TextView appName, @NonNull ImageView back,
      @NonNull TextView delete, @NonNull TextView monthTime, @NonNull EditText remark,
      @NonNull TextView save, @NonNull RelativeLayout selectDay, @NonNull RelativeLayout selectMonth,
      @NonNull TextView temp2, @NonNull TextView temp3, @NonNull LinearLayout timeList,
      @NonNull EditText title, @NonNull TextView titleSize, @NonNull TextView type) {
    this.rootView = rootView;
    this.addTime = addTime;
    this.app = app;
    this.appName = appName;
    this.back = back;
    this.delete = delete;
    this.monthTime = monthTime;
    this.remark = remark;
    this.save = save;
    this.selectDay = selectDay;
    this.selectMonth = selectMonth;
    this.temp2 = temp2;
    this.temp3 = temp3;
    this.timeList = timeList;
    this.title = title;
    this.titleSize = titleSize;
    this.type = type;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWarnUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarnUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but passing false defers attaching to
    // addView below. With attachToParent true the parent must therefore be non-null.
    View root = inflater.inflate(R.layout.activity_warn_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarnUpdateBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup fails, the break leaves it at that id
    // for the error message below.
    int id;
    // Breaking out of this labelled block skips the return and lands on the throw. Lookups run in
    // field order, so if both remark and save are missing, the message names remark.
    missingId: {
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

      id = R.id.delete;
      TextView delete = rootView.findViewById(id);
      if (delete == null) {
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

      id = R.id.temp2;
      TextView temp2 = rootView.findViewById(id);
      if (temp2 == null) {
        break missingId;
      }

      id = R.id.temp3;
      TextView temp3 = rootView.findViewById(id);
      if (temp3 == null) {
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

      id = R.id.type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups have succeeded. The root is cast here, after those
      // checks, so a wrong root type surfaces only once every child is found.
      return new ActivityWarnUpdateBinding((NestedScrollView) rootView, addTime, app, appName, back,
          delete, monthTime, remark, save, selectDay, selectMonth, temp2, temp3, timeList, title,
          titleSize, type);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows which
    // view is missing rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
