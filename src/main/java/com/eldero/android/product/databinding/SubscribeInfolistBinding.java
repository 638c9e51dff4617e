/*
 * Gives typed access to the subscribe_infolist layout: a RelativeLayout root with a TopToolBar, an
 * EmptyExpection placeholder, an image called driver, a LinearLayout and two lists, one a ListView
 * and one a RecyclerView. inflate turns the layout into views and passes the root to bind, which
 * finds all six children in a fixed order and throws on the first one absent, so a binding is only
 * returned with every field set.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.TopToolBar;

public final class SubscribeInfolistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView driver;

  @NonNull
  public final EmptyExpection nodataExp;

  @NonNull
  public final ListView subscribeClassifyListview;

  @NonNull
  public final RecyclerView subscribeInfoListview;

  @NonNull
  public final LinearLayout subscribeLinear;

  @NonNull
  public final TopToolBar topToolbar;

  private SubscribeInfolistBinding(@NonNull RelativeLayout rootView, @NonNull ImageView driver,
      @NonNull EmptyExpection nodataExp, @NonNull ListView subscribeClassifyListview,
      @NonNull RecyclerView subscribeInfoListview, @NonNull LinearLayout subscribeLinear,
      @NonNull TopToolBar topToolbar) {
    this.rootView = rootView;
    this.driver = driver;
    this.nodataExp = nodataExp;
    this.subscribeClassifyListview = subscribeClassifyListview;
    this.subscribeInfoListview = subscribeInfoListview;
    this.subscribeLinear = subscribeLinear;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeInfolistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeInfolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; when attachToParent is true, parent must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.subscribe_infolist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeInfolistBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every lookup, so a break out of the block leaves the id that failed.
    // The order is driver, nodata_exp, subscribe_classify_listview, subscribe_info_listview,
    // subscribe_linear, top_toolbar; if the last two were both missing, subscribe_linear would be
    // reported.
    missingId: {
      id = R.id.driver;
      ImageView driver = rootView.findViewById(R.id.driver);
      if (driver == null) {
        break missingId;
      }

      id = R.id.nodata_exp;
      EmptyExpection nodataExp = rootView.findViewById(R.id.nodata_exp);
      if (nodataExp == null) {
        break missingId;
      }

      id = R.id.subscribe_classify_listview;
      // findViewById searches the root and its descendants, so these views may sit at any depth
      // under the root.
      ListView subscribeClassifyListview = rootView.findViewById(R.id.subscribe_classify_listview);
      if (subscribeClassifyListview == null) {
        break missingId;
      }

      id = R.id.subscribe_info_listview;
      RecyclerView subscribeInfoListview = rootView.findViewById(R.id.subscribe_info_listview);
      if (subscribeInfoListview == null) {
        break missingId;
      }

      id = R.id.subscribe_linear;
      LinearLayout subscribeLinear = rootView.findViewById(R.id.subscribe_linear);
      if (subscribeLinear == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      TopToolBar topToolbar = rootView.findViewById(R.id.top_toolbar);
      if (topToolbar == null) {
        break missingId;
      }

      // Only now is the root cast; a root that is not a RelativeLayout throws ClassCastException
      // after all six lookups succeed.
      return new SubscribeInfolistBinding((RelativeLayout) rootView, driver, nodataExp,
          subscribeClassifyListview, subscribeInfoListview, subscribeLinear, topToolbar);
    }
    // getResourceName gives the id's full resource name for the message; this line runs only after
    // a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
