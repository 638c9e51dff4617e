/*
 * Binds the mine_collect_top_item layout: two required TextViews under a RelativeLayout root. The
 * inflate overloads create the tree and pass it to bind, which looks up column_title_tv and then
 * more_arraw_iv. bind throws NullPointerException naming whichever of the two it cannot find
 * first.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class MineCollectTopItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView columnTitleTv;

  @NonNull
  public final TextView moreArrawIv;

  /**
   * Private; instances come only from bind, after both lookups have returned non-null views.
   */
  private MineCollectTopItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView columnTitleTv, @NonNull TextView moreArrawIv) {
    this.rootView = rootView;
    this.columnTitleTv = columnTitleTv;
    this.moreArrawIv = moreArrawIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineCollectTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineCollectTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the caller must add getRoot to a container; with true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.mine_collect_top_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCollectTopItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.column_title_tv;
      TextView columnTitleTv = rootView.findViewById(id);
      if (columnTitleTv == null) {
        break missingId;
      }

      id = R.id.more_arraw_iv;
      TextView moreArrawIv = rootView.findViewById(id);
      if (moreArrawIv == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind is handed a view that is not a
      // RelativeLayout.
      return new MineCollectTopItemBinding((RelativeLayout) rootView, columnTitleTv, moreArrawIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
