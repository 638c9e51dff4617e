/*
 * Wraps the fragment_life layout and keeps direct references to its views, so callers do not look
 * them up again. Both inflate overloads build the view tree from the layout and hand the new root
 * to bind. bind finds each required view by ID in a fixed order and wraps the included top section
 * through FragmentCommonTopBinding. Only after every lookup succeeds does it create the instance
 * through the private constructor, so a finished binding never holds a null field and its
 * references never change.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class FragmentLifeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView appList;

  @NonNull
  public final FragmentCommonTopBinding fragmentCommonTop;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final RecyclerView titleList;

  private FragmentLifeBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView appList,
      @NonNull FragmentCommonTopBinding fragmentCommonTop, @NonNull LinearLayout noData,
      @NonNull TextView noDataText, @NonNull RecyclerView titleList) {
    this.rootView = rootView;
    this.appList = appList;
    this.fragmentCommonTop = fragmentCommonTop;
    this.noData = noData;
    this.noDataText = noDataText;
    this.titleList = titleList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLifeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters that suit it, but attachToRoot stays
    // false so the call returns the layout root and not the parent; attaching is then done by
    // hand. When attachToParent is true the parent must be non-null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_life, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLifeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup in progress, so a break leaves it naming the first view
    // that was not found; the later views are never searched.
    missingId: {
      id = R.id.app_list;
      RecyclerView appList = rootView.findViewById(id);
      if (appList == null) {
        break missingId;
      }

      id = R.id.fragment_common_top;
      View fragmentCommonTop = rootView.findViewById(id);
      if (fragmentCommonTop == null) {
        break missingId;
      }
      // The included root is wrapped only after its null check, so the nested bind always receives
      // a view.
      FragmentCommonTopBinding binding_fragmentCommonTop = FragmentCommonTopBinding.bind(fragmentCommonTop);

      id = R.id.no_data;
      LinearLayout noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.no_data_text;
      TextView noDataText = rootView.findViewById(id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.title_list;
      RecyclerView titleList = rootView.findViewById(id);
      if (titleList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root class throws
      // ClassCastException here.
      return new FragmentLifeBinding((RelativeLayout) rootView, appList, binding_fragmentCommonTop,
          noData, noDataText, titleList);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception names the
    // ID as it is written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
