/*
 * Binds the to_auth_tips layout to seven typed fields: the RelativeLayout root, a LinearLayout,
 * four TextViews and a plain View. Either inflate overload builds the tree from
 * R.layout.to_auth_tips and passes it to bind. Bind looks up six ids under the root and hands
 * them, with the cast root, to the private constructor. Bind can also be called on a view inflated
 * elsewhere. It either returns a complete binding or throws.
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
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class ToAuthTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dialogBtnComfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvQianwang;

  @NonNull
  public final TextView tvQuxiao;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so widget-specific calls on it need a cast.
   */
  @NonNull
  public final View viewHDivider;

  private ToAuthTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dialogBtnComfirm, @NonNull TextView tvContent,
      @NonNull TextView tvQianwang, @NonNull TextView tvQuxiao, @NonNull TextView tvTitle,
      @NonNull View viewHDivider) {
    this.rootView = rootView;
    this.dialogBtnComfirm = dialogBtnComfirm;
    this.tvContent = tvContent;
    this.tvQianwang = tvQianwang;
    this.tvQuxiao = tvQuxiao;
    this.tvTitle = tvTitle;
    this.viewHDivider = viewHDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToAuthTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root's own layout_
    // attributes get no container to be applied against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToAuthTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.to_auth_tips, parent, false);
    // Attaching is done by hand after inflating with false. A true flag requires a non-null
    // parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToAuthTipsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.dialog_btn_comfirm;
      LinearLayout dialogBtnComfirm = rootView.findViewById(id);
      if (dialogBtnComfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_qianwang;
      TextView tvQianwang = rootView.findViewById(id);
      if (tvQianwang == null) {
        break missingId;
      }

      id = R.id.tv_quxiao;
      TextView tvQuxiao = rootView.findViewById(id);
      if (tvQuxiao == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_h_divider;
      View viewHDivider = rootView.findViewById(id);
      if (viewHDivider == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root of the wrong type surfaces
      // here as ClassCastException, not as a missing-view error.
      return new ToAuthTipsBinding((RelativeLayout) rootView, dialogBtnComfirm, tvContent,
          tvQianwang, tvQuxiao, tvTitle, viewHDivider);
    }
    // Resolves the first failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
