/*
 * Binds the mine_single_item layout, a LinearLayout root holding four required LinearLayout
 * children. The inflate overloads create the tree and pass it to bind, which resolves
 * item_collect_ll, item_complaint_ll, item_consult_ll and item_work_ll in that order. bind either
 * builds the binding or throws NullPointerException naming the first of them that is absent.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class MineSingleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemCollectLl;

  @NonNull
  public final LinearLayout itemComplaintLl;

  @NonNull
  public final LinearLayout itemConsultLl;

  @NonNull
  public final LinearLayout itemWorkLl;

  /**
   * Private; bind supplies all four children only after each lookup has returned a non-null view.
   */
  private MineSingleItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemCollectLl, @NonNull LinearLayout itemComplaintLl,
      @NonNull LinearLayout itemConsultLl, @NonNull LinearLayout itemWorkLl) {
    this.rootView = rootView;
    this.itemCollectLl = itemCollectLl;
    this.itemComplaintLl = itemComplaintLl;
    this.itemConsultLl = itemConsultLl;
    this.itemWorkLl = itemWorkLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; the root is added to it below when attachToParent
    // is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_single_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineSingleItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break carries id out of the block; for example, a layout without item_consult_ll fails on
    // the third check, and item_work_ll is never looked up.
    missingId: {
      id = R.id.item_collect_ll;
      LinearLayout itemCollectLl = rootView.findViewById(id);
      if (itemCollectLl == null) {
        break missingId;
      }

      id = R.id.item_complaint_ll;
      LinearLayout itemComplaintLl = rootView.findViewById(id);
      if (itemComplaintLl == null) {
        break missingId;
      }

      id = R.id.item_consult_ll;
      LinearLayout itemConsultLl = rootView.findViewById(id);
      if (itemConsultLl == null) {
        break missingId;
      }

      id = R.id.item_work_ll;
      LinearLayout itemWorkLl = rootView.findViewById(id);
      if (itemWorkLl == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is called with a view that is not a
      // LinearLayout.
      return new MineSingleItemBinding((LinearLayout) rootView, itemCollectLl, itemComplaintLl,
          itemConsultLl, itemWorkLl);
    }
    // Builds the message from the resource name of the failing id rather than its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
