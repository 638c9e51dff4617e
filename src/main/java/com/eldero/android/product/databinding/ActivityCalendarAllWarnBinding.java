/*
 * Binds the activity_calendar_all_warn layout, rooted at a LinearLayout, to six typed fields, one
 * of them a SwipeRecyclerView. inflate creates the tree and hands its root to bind. bind finds the
 * views in a fixed order and passes them to the private constructor only when none is missing;
 * otherwise it throws a NullPointerException carrying the missing view's resource name.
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
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityCalendarAllWarnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView back;

  /**
   * Typed as SwipeRecyclerView, so the view under R.id.list must be that class or a subclass, or
   * the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final SwipeRecyclerView list;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final TextView warnDay;

  @NonNull
  public final TextView warnMonth;

  private ActivityCalendarAllWarnBinding(@NonNull LinearLayout rootView, @NonNull ImageView add,
      @NonNull ImageView back, @NonNull SwipeRecyclerView list, @NonNull LinearLayout noData,
      @NonNull TextView warnDay, @NonNull TextView warnMonth) {
    this.rootView = rootView;
    this.add = add;
    this.back = back;
    this.list = list;
    this.noData = noData;
    this.warnDay = warnDay;
    this.warnMonth = warnMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarAllWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarAllWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind always receives the layout's own root. When attachToParent is
    // true, the root is then added to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_calendar_all_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarAllWarnBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Leaving this block by break means a lookup returned null. id then holds that lookup's ID,
    // for example R.id.list when add and back were found but list was not.
    missingId: {
      id = R.id.add;
      ImageView add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.list;
      SwipeRecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = rootView.findViewById(id);
      if (noData == null) {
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

      // Built only when all six lookups succeeded; the cast to LinearLayout fails with
      // ClassCastException for any other root class.
      return new ActivityCalendarAllWarnBinding((LinearLayout) rootView, add, back, list, noData,
          warnDay, warnMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
