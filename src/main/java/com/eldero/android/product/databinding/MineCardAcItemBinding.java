/*
 * Binds the mine_card_ac_item layout: a RelativeLayout root with two ImageViews and four
 * TextViews, each required. inflate creates the tree and delegates to bind, which checks the ids
 * in declaration order and builds the instance through the private constructor. Every public field
 * is therefore non-null once an instance exists. A layout lacking any of the ids fails at bind
 * time with a NullPointerException that names the first absent id.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class MineCardAcItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCardBg;

  @NonNull
  public final ImageView imgCardIc;

  @NonNull
  public final TextView txtCardActs;

  @NonNull
  public final TextView txtCardDept;

  @NonNull
  public final TextView txtCardIsrele;

  @NonNull
  public final TextView txtCardName;

  /**
   * Private, so bind is the only way to create an instance, and all six children have been checked
   * before it runs.
   */
  private MineCardAcItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCardBg,
      @NonNull ImageView imgCardIc, @NonNull TextView txtCardActs, @NonNull TextView txtCardDept,
      @NonNull TextView txtCardIsrele, @NonNull TextView txtCardName) {
    this.rootView = rootView;
    this.imgCardBg = imgCardBg;
    this.imgCardIc = imgCardIc;
    this.txtCardActs = txtCardActs;
    this.txtCardDept = txtCardDept;
    this.txtCardIsrele = txtCardIsrele;
    this.txtCardName = txtCardName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineCardAcItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineCardAcItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; the root is attached below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.mine_card_ac_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCardAcItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup so that a break leaves the failing id behind; if
    // img_card_ic and txt_card_name are both absent, only img_card_ic is reported.
    missingId: {
      id = R.id.img_card_bg;
      ImageView imgCardBg = rootView.findViewById(id);
      if (imgCardBg == null) {
        break missingId;
      }

      id = R.id.img_card_ic;
      ImageView imgCardIc = rootView.findViewById(id);
      if (imgCardIc == null) {
        break missingId;
      }

      id = R.id.txt_card_acts;
      TextView txtCardActs = rootView.findViewById(id);
      if (txtCardActs == null) {
        break missingId;
      }

      id = R.id.txt_card_dept;
      TextView txtCardDept = rootView.findViewById(id);
      if (txtCardDept == null) {
        break missingId;
      }

      id = R.id.txt_card_isrele;
      TextView txtCardIsrele = rootView.findViewById(id);
      if (txtCardIsrele == null) {
        break missingId;
      }

      id = R.id.txt_card_name;
      TextView txtCardName = rootView.findViewById(id);
      if (txtCardName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is given a view that is not a
      // RelativeLayout.
      return new MineCardAcItemBinding((RelativeLayout) rootView, imgCardBg, imgCardIc,
          txtCardActs, txtCardDept, txtCardIsrele, txtCardName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
