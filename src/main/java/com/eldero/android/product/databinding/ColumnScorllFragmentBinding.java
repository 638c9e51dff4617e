/*
 * Wraps the column_scorll_fragment layout, whose root must be a LinearLayout, and keeps direct
 * references to eight of its child views so callers avoid repeated lookups. Either inflate
 * overload builds the view tree and hands it to bind. bind looks up each required child by id in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. Every field is
 * final and is set once by the private constructor, so a built instance never changes which views
 * it points to.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public final class ColumnScorllFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout columnAddFl;

  @NonNull
  public final TextView columnDescriptionTv;

  @NonNull
  public final ToggleButton columnEditTb;

  /**
   * Held as a plain View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View columnLine;

  @NonNull
  public final ImageView columnMoreIv;

  @NonNull
  public final TabLayout columnTl;

  @NonNull
  public final ViewPager columnVp;

  @NonNull
  public final JmTopBar toolbar;

  /**
   * Private, so instances come only from bind, and only after every lookup there has returned a
   * non-null view.
   */
  private ColumnScorllFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout columnAddFl, @NonNull TextView columnDescriptionTv,
      @NonNull ToggleButton columnEditTb, @NonNull View columnLine,
      @NonNull ImageView columnMoreIv, @NonNull TabLayout columnTl, @NonNull ViewPager columnVp,
      @NonNull JmTopBar toolbar) {
    this.rootView = rootView;
    this.columnAddFl = columnAddFl;
    this.columnDescriptionTv = columnDescriptionTv;
    this.columnEditTb = columnEditTb;
    this.columnLine = columnLine;
    this.columnMoreIv = columnMoreIv;
    this.columnTl = columnTl;
    this.columnVp = columnVp;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColumnScorllFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColumnScorllFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attaching, so the parent only supplies the root's
    // LayoutParams and inflate returns the layout root itself rather than the parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.column_scorll_fragment, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColumnScorllFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labelled block: any break skips the return and lands on the error path with id still holding
    // the lookup that failed. Example: if column_add_fl and column_description_tv are found but
    // column_edit_tb is not, the message names column_edit_tb and the later ids are never looked
    // up.
    missingId: {
      id = R.id.column_add_fl;
      FrameLayout columnAddFl = rootView.findViewById(id);
      if (columnAddFl == null) {
        break missingId;
      }

      id = R.id.column_description_tv;
      TextView columnDescriptionTv = rootView.findViewById(id);
      if (columnDescriptionTv == null) {
        break missingId;
      }

      id = R.id.column_edit_tb;
      ToggleButton columnEditTb = rootView.findViewById(id);
      if (columnEditTb == null) {
        break missingId;
      }

      id = R.id.column_line;
      View columnLine = rootView.findViewById(id);
      if (columnLine == null) {
        break missingId;
      }

      id = R.id.column_more_iv;
      ImageView columnMoreIv = rootView.findViewById(id);
      if (columnMoreIv == null) {
        break missingId;
      }

      id = R.id.column_tl;
      TabLayout columnTl = rootView.findViewById(id);
      if (columnTl == null) {
        break missingId;
      }

      id = R.id.column_vp;
      ViewPager columnVp = rootView.findViewById(id);
      if (columnVp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      JmTopBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other view throws
      // ClassCastException here, after all eight child lookups have succeeded.
      return new ColumnScorllFragmentBinding((LinearLayout) rootView, columnAddFl,
          columnDescriptionTv, columnEditTb, columnLine, columnMoreIv, columnTl, columnVp, toolbar);
    }
    // getResourceName gives the full package:type/entry form, so the message points at the exact
    // id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
