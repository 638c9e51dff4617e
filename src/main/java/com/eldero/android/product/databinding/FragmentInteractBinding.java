/*
 * Binds the fragment_interact layout: bind resolves nine child views by id, binds an included
 * fragment_common_top subtree through FragmentCommonTopBinding, and keeps all of them with the
 * RelativeLayout root in a holder of final fields. The nested binding gives callers typed access
 * to the top bar's views as fragmentCommonTop.message, fragmentCommonTop.scan and so on, apart
 * from the outer message2, scan2 and warnPointMin views. A missing id, outer or inner, aborts
 * binding with an exception.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class FragmentInteractBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ask;

  @NonNull
  public final ImageView complain;

  /**
   * A nested binding over the included subtree rather than a view; its own getRoot returns the
   * view found under fragment_common_top.
   */
  @NonNull
  public final FragmentCommonTopBinding fragmentCommonTop;

  /**
   * The root itself, cast in bind; it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final ImageView message2;

  @NonNull
  public final ImageView other;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rootRl2;

  @NonNull
  public final ImageView scan2;

  @NonNull
  public final ImageView suggest;

  @NonNull
  public final View warnPointMin;

  private FragmentInteractBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ask,
      @NonNull ImageView complain, @NonNull FragmentCommonTopBinding fragmentCommonTop,
      @NonNull RelativeLayout llRoot, @NonNull ImageView message2, @NonNull ImageView other,
      @NonNull RecyclerView recycler, @NonNull RelativeLayout rootRl2, @NonNull ImageView scan2,
      @NonNull ImageView suggest, @NonNull View warnPointMin) {
    this.rootView = rootView;
    this.ask = ask;
    this.complain = complain;
    this.fragmentCommonTop = fragmentCommonTop;
    this.llRoot = llRoot;
    this.message2 = message2;
    this.other = other;
    this.recycler = recycler;
    this.rootRl2 = rootRl2;
    this.scan2 = scan2;
    this.suggest = suggest;
    this.warnPointMin = warnPointMin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInteractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInteractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_interact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInteractBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.ask;
      ImageView ask = rootView.findViewById(id);
      if (ask == null) {
        break missingId;
      }

      id = R.id.complain;
      ImageView complain = rootView.findViewById(id);
      if (complain == null) {
        break missingId;
      }

      // Only the include's id is checked here; the six ids inside it are checked by the nested
      // bind call that follows.
      id = R.id.fragment_common_top;
      View fragmentCommonTop = rootView.findViewById(id);
      if (fragmentCommonTop == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException if a view inside the include is
      // missing, or ClassCastException if the include's root is not a RelativeLayout; either
      // propagates out of this bind before the remaining outer lookups run, so only ask and
      // complain have been checked when that happens.
      FragmentCommonTopBinding fragmentCommonTopBinding = FragmentCommonTopBinding.bind(fragmentCommonTop);
      // No id lookup: llRoot is the outer root, and a non-RelativeLayout root fails this cast.
      RelativeLayout llRoot = (RelativeLayout) rootView;

      id = R.id.message_2;
      ImageView message2 = rootView.findViewById(id);
      if (message2 == null) {
        break missingId;
      }

      id = R.id.other;
      ImageView other = rootView.findViewById(id);
      if (other == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.root_rl_2;
      RelativeLayout rootRl2 = rootView.findViewById(id);
      if (rootRl2 == null) {
        break missingId;
      }

      id = R.id.scan_2;
      ImageView scan2 = rootView.findViewById(id);
      if (scan2 == null) {
        break missingId;
      }

      id = R.id.suggest;
      ImageView suggest = rootView.findViewById(id);
      if (suggest == null) {
        break missingId;
      }

      id = R.id.warn_point_min;
      View warnPointMin = rootView.findViewById(id);
      if (warnPointMin == null) {
        break missingId;
      }

      // At this point every outer lookup has passed and the inner binding is complete.
      return new FragmentInteractBinding((RelativeLayout) rootView, ask, complain,
          fragmentCommonTopBinding, llRoot, message2, other, recycler, rootRl2, scan2, suggest,
          warnPointMin);
    }
    // Only outer ids reach this message; a missing inner id is reported by the throw inside
    // FragmentCommonTopBinding.bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
