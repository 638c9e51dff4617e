/*
 * Binds the mine_provident_item layout: a LinearLayout root containing three TextViews and three
 * nested LinearLayouts, all required. inflate builds the view tree and hands it to bind, which
 * resolves the six ids in a fixed order and passes the views to the private constructor. Each
 * public field is therefore non-null on any instance. The first id that findViewById cannot
 * resolve stops binding and is named in a NullPointerException.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class MineProvidentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemProvidentMoneyTv;

  @NonNull
  public final TextView itemSocialSecurityMouthTv;

  @NonNull
  public final TextView itemTaxMouthTv;

  /**
   * Field names mirror the layout ids as spelled; for example, R.id.itme_provident_ll is read into
   * itmeProvidentLl in bind.
   */
  @NonNull
  public final LinearLayout itmeProvidentLl;

  @NonNull
  public final LinearLayout itmeSocialSecurityLl;

  @NonNull
  public final LinearLayout itmeTaxLl;

  private MineProvidentItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemProvidentMoneyTv, @NonNull TextView itemSocialSecurityMouthTv,
      @NonNull TextView itemTaxMouthTv, @NonNull LinearLayout itmeProvidentLl,
      @NonNull LinearLayout itmeSocialSecurityLl, @NonNull LinearLayout itmeTaxLl) {
    this.rootView = rootView;
    this.itemProvidentMoneyTv = itemProvidentMoneyTv;
    this.itemSocialSecurityMouthTv = itemSocialSecurityMouthTv;
    this.itemTaxMouthTv = itemTaxMouthTv;
    this.itmeProvidentLl = itmeProvidentLl;
    this.itmeSocialSecurityLl = itmeSocialSecurityLl;
    this.itmeTaxLl = itmeTaxLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineProvidentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment; prefer the three-argument overload when the root will
    // sit inside a container whose layout params it needs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineProvidentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes root this layout's own root, which bind needs for
    // its LinearLayout cast; attaching happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_provident_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineProvidentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order the constructor takes its arguments; if both item_tax_mouth_tv and
    // itme_tax_ll are absent, the message names item_tax_mouth_tv because it is checked first.
    missingId: {
      id = R.id.item_provident_money_tv;
      TextView itemProvidentMoneyTv = rootView.findViewById(id);
      if (itemProvidentMoneyTv == null) {
        break missingId;
      }

      id = R.id.item_social_security_mouth_tv;
      TextView itemSocialSecurityMouthTv = rootView.findViewById(id);
      if (itemSocialSecurityMouthTv == null) {
        break missingId;
      }

      id = R.id.item_tax_mouth_tv;
      TextView itemTaxMouthTv = rootView.findViewById(id);
      if (itemTaxMouthTv == null) {
        break missingId;
      }

      id = R.id.itme_provident_ll;
      LinearLayout itmeProvidentLl = rootView.findViewById(id);
      if (itmeProvidentLl == null) {
        break missingId;
      }

      id = R.id.itme_social_security_ll;
      LinearLayout itmeSocialSecurityLl = rootView.findViewById(id);
      if (itmeSocialSecurityLl == null) {
        break missingId;
      }

      id = R.id.itme_tax_ll;
      LinearLayout itmeTaxLl = rootView.findViewById(id);
      if (itmeTaxLl == null) {
        break missingId;
      }

      return new MineProvidentItemBinding((LinearLayout) rootView, itemProvidentMoneyTv,
          itemSocialSecurityMouthTv, itemTaxMouthTv, itmeProvidentLl, itmeSocialSecurityLl,
          itmeTaxLl);
    }
    // If the id is not known to the resources, getResourceName throws Resources.NotFoundException
    // instead of this NullPointerException being thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
