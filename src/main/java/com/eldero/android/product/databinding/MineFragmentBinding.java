/*
 * Binds the mine_fragment layout, giving typed access to a RecyclerView, an ImageView and a nested
 * RelativeLayout under a RelativeLayout root. Either inflate overload builds the tree and calls
 * bind. bind resolves the three ids in order and builds the instance, or throws for the first id
 * that is missing.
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

public final class MineFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView mineRv;

  @NonNull
  public final ImageView mineSettingIv;

  /**
   * A RelativeLayout child found by id, distinct from the RelativeLayout root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout topToolbar;

  private MineFragmentBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView mineRv,
      @NonNull ImageView mineSettingIv, @NonNull RelativeLayout topToolbar) {
    this.rootView = rootView;
    this.mineRv = mineRv;
    this.mineSettingIv = mineSettingIv;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run mine_rv, mine_setting_iv, then top_toolbar; the first null result breaks out with
    // id still set, so later ids are not looked up.
    missingId: {
      id = R.id.mine_rv;
      RecyclerView mineRv = rootView.findViewById(id);
      if (mineRv == null) {
        break missingId;
      }

      id = R.id.mine_setting_iv;
      ImageView mineSettingIv = rootView.findViewById(id);
      if (mineSettingIv == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      RelativeLayout topToolbar = rootView.findViewById(id);
      if (topToolbar == null) {
        break missingId;
      }

      return new MineFragmentBinding((RelativeLayout) rootView, mineRv, mineSettingIv, topToolbar);
    }
    // Only reached through a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
