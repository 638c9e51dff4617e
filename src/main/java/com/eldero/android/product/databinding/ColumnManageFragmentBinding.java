/*
 * Holds the views of the column_manage_fragment layout: a rounded linear root with an edit view, a
 * close icon, two recyclers and several text labels. Each inflate overload ends in bind, which
 * resolves all eight children by id in a fixed order. A holder exists only when every lookup
 * succeeded; otherwise bind throws naming the first missing id, and no instance with a partial set
 * of fields is ever built.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.complat.widget.roundwidget.JmRoundLinearLayout;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;

public final class ColumnManageFragmentBinding implements ViewBinding {
  @NonNull
  private final JmRoundLinearLayout rootView;

  @NonNull
  public final TextView addMoreTv;

  /**
   * Typed as the rounded text view, so the view under edit_tv must be a JmRoundTextView; a plain
   * TextView there throws ClassCastException inside bind.
   */
  @NonNull
  public final JmRoundTextView editTv;

  @NonNull
  public final ImageView managerCloseIv;

  @NonNull
  public final RecyclerView mineChannelRv;

  @NonNull
  public final RecyclerView moreRv;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final TextView myClassfiyTv;

  @NonNull
  public final TextView myColumnHintTv;

  private ColumnManageFragmentBinding(@NonNull JmRoundLinearLayout rootView,
      @NonNull TextView addMoreTv, @NonNull JmRoundTextView editTv,
      @NonNull ImageView managerCloseIv, @NonNull RecyclerView mineChannelRv,
      @NonNull RecyclerView moreRv, @NonNull TextView moreTv, @NonNull TextView myClassfiyTv,
      @NonNull TextView myColumnHintTv) {
    this.rootView = rootView;
    this.addMoreTv = addMoreTv;
    this.editTv = editTv;
    this.managerCloseIv = managerCloseIv;
    this.mineChannelRv = mineChannelRv;
    this.moreRv = moreRv;
    this.moreTv = moreTv;
    this.myClassfiyTv = myClassfiyTv;
    this.myColumnHintTv = myColumnHintTv;
  }

  @Override
  @NonNull
  public JmRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColumnManageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColumnManageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding afterwards keeps parent's layout params on
    // the root while returning the layout's own root for bind; when attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.column_manage_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColumnManageFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The eight lookups run in field order, add_more_tv first and my_column_hint_tv last; if
      // more_tv and my_column_hint_tv were both missing, only more_tv would be reported, because
      // the first break ends the block.
      id = R.id.add_more_tv;
      TextView addMoreTv = rootView.findViewById(id);
      if (addMoreTv == null) {
        break missingId;
      }

      id = R.id.edit_tv;
      JmRoundTextView editTv = rootView.findViewById(id);
      if (editTv == null) {
        break missingId;
      }

      id = R.id.manager_close_iv;
      ImageView managerCloseIv = rootView.findViewById(id);
      if (managerCloseIv == null) {
        break missingId;
      }

      id = R.id.mine_channel_rv;
      RecyclerView mineChannelRv = rootView.findViewById(id);
      if (mineChannelRv == null) {
        break missingId;
      }

      id = R.id.more_rv;
      RecyclerView moreRv = rootView.findViewById(id);
      if (moreRv == null) {
        break missingId;
      }

      id = R.id.more_tv;
      TextView moreTv = rootView.findViewById(id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.my_classfiy_tv;
      TextView myClassfiyTv = rootView.findViewById(id);
      if (myClassfiyTv == null) {
        break missingId;
      }

      id = R.id.my_column_hint_tv;
      TextView myColumnHintTv = rootView.findViewById(id);
      if (myColumnHintTv == null) {
        break missingId;
      }

      return new ColumnManageFragmentBinding((JmRoundLinearLayout) rootView, addMoreTv, editTv,
          managerCloseIv, mineChannelRv, moreRv, moreTv, myClassfiyTv, myColumnHintTv);
    }
    // Every break leaves id at the failed lookup, so this one exception path serves all eight
    // views; getResourceName resolves that integer to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
