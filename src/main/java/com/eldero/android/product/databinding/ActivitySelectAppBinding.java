/*
 * Binds the activity_select_app layout, a LinearLayout root with nine children that include a
 * RecyclerView, an EditTextWithDelete and several search-bar views, to a holder of final fields. A
 * caller either inflates through one of the inflate methods or passes an already inflated tree to
 * bind; both routes end in bind. bind looks up every child by id in a fixed order and returns a
 * holder only when each one is present, otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.EditTextWithDelete;

public final class ActivitySelectAppBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final EditTextWithDelete searchEt;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final RelativeLayout searchRl;

  @NonNull
  public final LinearLayout searchTopLl;

  @NonNull
  public final TextView searchTv;

  /**
   * Private, so every instance comes from bind and every field has passed its null check.
   */
  private ActivitySelectAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView list, @NonNull LinearLayout noData, @NonNull TextView noDataText,
      @NonNull EditTextWithDelete searchEt, @NonNull ImageView searchIv,
      @NonNull RelativeLayout searchRl, @NonNull LinearLayout searchTopLl,
      @NonNull TextView searchTv) {
    this.rootView = rootView;
    this.back = back;
    this.list = list;
    this.noData = noData;
    this.noDataText = noDataText;
    this.searchEt = searchEt;
    this.searchIv = searchIv;
    this.searchRl = searchRl;
    this.searchTopLl = searchTopLl;
    this.searchTv = searchTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrowed from View to LinearLayout by the covariant return type.
    return rootView;
  }

  @NonNull
  public static ActivitySelectAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToParent false, so the returned root is not yet in any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built for its type; attachToRoot is false,
    // so attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_select_app, parent, false);
    // A null parent with attachToParent true fails here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAppBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after an early break it names the view that was missing.
    int id;
    // Every break below leaves this block and skips the return, so the only ways out are a
    // complete holder or the exception after the block.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = (LinearLayout) rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.no_data_text;
      TextView noDataText = (TextView) rootView.findViewById(id);
      if (noDataText == null) {
        break missingId;
      }

      // The custom EditTextWithDelete class must be under this id; a plain EditText would fail the
      // cast with a ClassCastException rather than reach the null check.
      id = R.id.search_et;
      EditTextWithDelete searchEt = (EditTextWithDelete) rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = (ImageView) rootView.findViewById(id);
      if (searchIv == null) {
        break missingId;
      }

      // Lookups stop at the first miss: if search_et is found but search_rl and search_tv are
      // absent, search_iv is still checked, then search_rl fails and is the only id reported.
      id = R.id.search_rl;
      RelativeLayout searchRl = (RelativeLayout) rootView.findViewById(id);
      if (searchRl == null) {
        break missingId;
      }

      id = R.id.search_top_ll;
      LinearLayout searchTopLl = (LinearLayout) rootView.findViewById(id);
      if (searchTopLl == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = (TextView) rootView.findViewById(id);
      if (searchTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after all nine child lookups have passed.
      return new ActivitySelectAppBinding((LinearLayout) rootView, back, list, noData, noDataText,
          searchEt, searchIv, searchRl, searchTopLl, searchTv);
    }
    // getResourceName maps the numeric id to its package:type/entry form, so the message ends, for
    // example, in id/search_rl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
