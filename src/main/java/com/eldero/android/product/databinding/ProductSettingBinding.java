/*
 * Collects typed references to the 23 views of the product_setting layout, whose root must be a
 * RelativeLayout. Both inflate overloads end in bind. bind looks the views up one after another in
 * the sort order of their ids, and builds the binding only after every lookup returns a view. One
 * lookup, for subscribe_message_l1, takes its id from a different R class than the rest. When a
 * lookup returns null, the sequence stops and a NullPointerException names the missing id.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.UpdateVersionView;

public final class ProductSettingBinding implements ViewBinding {
  /**
   * The RelativeLayout root returned by getRoot. The cast in bind enforces its type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ahoutusL1;

  @NonNull
  public final TextView cacheSizeTv;

  @NonNull
  public final LinearLayout checkUpdateLl;

  @NonNull
  public final TextView checkUpdateNew;

  @NonNull
  public final TextView checkUpdateTv;

  @NonNull
  public final ImageView checkUpdateimg;

  @NonNull
  public final TextView checkVersionTv;

  @NonNull
  public final LinearLayout clearCacheL1;

  @NonNull
  public final ImageView clearCacheimg;

  @NonNull
  public final LinearLayout feedbackL1;

  @NonNull
  public final LinearLayout fontsizeL1;

  @NonNull
  public final LinearLayout officeSpace;

  @NonNull
  public final LinearLayout permissionIntroduce;

  @NonNull
  public final LinearLayout policy;

  @NonNull
  public final LinearLayout privacy;

  @NonNull
  public final ImageView pushChooseimg;

  @NonNull
  public final LinearLayout pushLl;

  @NonNull
  public final LinearLayout shareappL1;

  @NonNull
  public final LinearLayout subscribeMessageL1;

  @NonNull
  public final ImageView subscribeMessageimg;

  /**
   * Looked up with the same module top_toolbar id that the about-us and opinion bindings use.
   */
  @NonNull
  public final JmTopBar topToolbar;

  /**
   * The view with id update_version must be an UpdateVersionView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final UpdateVersionView updateVersion;

  @NonNull
  public final TextView zhong;

  /**
   * Private. Only bind calls it, passing the root and the 23 views in declaration order.
   */
  private ProductSettingBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout ahoutusL1,
      @NonNull TextView cacheSizeTv, @NonNull LinearLayout checkUpdateLl,
      @NonNull TextView checkUpdateNew, @NonNull TextView checkUpdateTv,
      @NonNull ImageView checkUpdateimg, @NonNull TextView checkVersionTv,
      @NonNull LinearLayout clearCacheL1, @NonNull ImageView clearCacheimg,
      @NonNull LinearLayout feedbackL1, @NonNull LinearLayout fontsizeL1,
      @NonNull LinearLayout officeSpace, @NonNull LinearLayout permissionIntroduce,
      @NonNull LinearLayout policy, @NonNull LinearLayout privacy,
      @NonNull ImageView pushChooseimg, @NonNull LinearLayout pushLl,
      @NonNull LinearLayout shareappL1, @NonNull LinearLayout subscribeMessageL1,
      @NonNull ImageView subscribeMessageimg, @NonNull JmTopBar topToolbar,
      @NonNull UpdateVersionView updateVersion, @NonNull TextView zhong) {
    this.rootView = rootView;
    this.ahoutusL1 = ahoutusL1;
    this.cacheSizeTv = cacheSizeTv;
    this.checkUpdateLl = checkUpdateLl;
    this.checkUpdateNew = checkUpdateNew;
    this.checkUpdateTv = checkUpdateTv;
    this.checkUpdateimg = checkUpdateimg;
    this.checkVersionTv = checkVersionTv;
    this.clearCacheL1 = clearCacheL1;
    this.clearCacheimg = clearCacheimg;
    this.feedbackL1 = feedbackL1;
    this.fontsizeL1 = fontsizeL1;
    this.officeSpace = officeSpace;
    this.permissionIntroduce = permissionIntroduce;
    this.policy = policy;
    this.privacy = privacy;
    this.pushChooseimg = pushChooseimg;
    this.pushLl = pushLl;
    this.shareappL1 = shareappL1;
    this.subscribeMessageL1 = subscribeMessageL1;
    this.subscribeMessageimg = subscribeMessageimg;
    this.topToolbar = topToolbar;
    this.updateVersion = updateVersion;
    this.zhong = zhong;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflates unattached so the inflater returns the RelativeLayout root that bind expects.
    // Attaching happens separately below.
    View root = inflater.inflate(R.layout.product_setting, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSettingBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id that found no view.
    int id;
    // Breaking out of this block skips the constructor and reaches the exception. Completing it
    // returns the binding.
    missingId: {
      id = R.id.ahoutus_l1;
      // findViewById returns null when no view in the tree under rootView has this id, which sends
      // control to the exception.
      LinearLayout ahoutusL1 = rootView.findViewById(id);
      if (ahoutusL1 == null) {
        break missingId;
      }

      id = R.id.cache_size_tv;
      TextView cacheSizeTv = rootView.findViewById(id);
      if (cacheSizeTv == null) {
        break missingId;
      }

      id = R.id.check_update_ll;
      LinearLayout checkUpdateLl = rootView.findViewById(id);
      if (checkUpdateLl == null) {
        break missingId;
      }

      id = R.id.check_update_new;
      TextView checkUpdateNew = rootView.findViewById(id);
      if (checkUpdateNew == null) {
        break missingId;
      }

      id = R.id.check_update_tv;
      TextView checkUpdateTv = rootView.findViewById(id);
      if (checkUpdateTv == null) {
        break missingId;
      }

      id = R.id.check_updateimg;
      ImageView checkUpdateimg = rootView.findViewById(id);
      if (checkUpdateimg == null) {
        break missingId;
      }

      id = R.id.check_version_tv;
      TextView checkVersionTv = rootView.findViewById(id);
      if (checkVersionTv == null) {
        break missingId;
      }

      id = R.id.clear_cache_l1;
      LinearLayout clearCacheL1 = rootView.findViewById(id);
      if (clearCacheL1 == null) {
        break missingId;
      }

      id = R.id.clear_cacheimg;
      ImageView clearCacheimg = rootView.findViewById(id);
      if (clearCacheimg == null) {
        break missingId;
      }

      id = R.id.feedback_l1;
      LinearLayout feedbackL1 = rootView.findViewById(id);
      if (feedbackL1 == null) {
        break missingId;
      }

      id = R.id.fontsize_l1;
      LinearLayout fontsizeL1 = rootView.findViewById(id);
      if (fontsizeL1 == null) {
        break missingId;
      }

      id = R.id.office_space;
      LinearLayout officeSpace = rootView.findViewById(id);
      if (officeSpace == null) {
        break missingId;
      }

      id = R.id.permission_introduce;
      LinearLayout permissionIntroduce = rootView.findViewById(id);
      if (permissionIntroduce == null) {
        break missingId;
      }

      id = R.id.policy;
      LinearLayout policy = rootView.findViewById(id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.privacy;
      LinearLayout privacy = rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.push_chooseimg;
      ImageView pushChooseimg = rootView.findViewById(id);
      if (pushChooseimg == null) {
        break missingId;
      }

      id = R.id.push_ll;
      LinearLayout pushLl = rootView.findViewById(id);
      if (pushLl == null) {
        break missingId;
      }

      id = R.id.shareapp_l1;
      LinearLayout shareappL1 = rootView.findViewById(id);
      if (shareappL1 == null) {
        break missingId;
      }

      // This id is read from the com.eldero.qczwt.android.activity R class, not from the module R
      // used by every other lookup. The view is found only if that constant equals the id the
      // layout gives subscribe_message_l1. Changing either R class can make this lookup return
      // null and throw.
      id = com.eldero.qczwt.android.activity.R.id.subscribe_message_l1;
      // If this lookup fails, the message is built from this foreign id, resolved through
      // rootView's Resources like the others.
      LinearLayout subscribeMessageL1 = rootView.findViewById(id);
      if (subscribeMessageL1 == null) {
        break missingId;
      }

      id = R.id.subscribe_messageimg;
      ImageView subscribeMessageimg = rootView.findViewById(id);
      if (subscribeMessageimg == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = rootView.findViewById(id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.update_version;
      UpdateVersionView updateVersion = rootView.findViewById(id);
      if (updateVersion == null) {
        break missingId;
      }

      id = R.id.zhong;
      TextView zhong = rootView.findViewById(id);
      if (zhong == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two of the same type, such as
      // two LinearLayouts, would still compile but bind the wrong views. The cast needs a
      // RelativeLayout root.
      return new ProductSettingBinding((RelativeLayout) rootView, ahoutusL1, cacheSizeTv,
          checkUpdateLl, checkUpdateNew, checkUpdateTv, checkUpdateimg, checkVersionTv,
          clearCacheL1, clearCacheimg, feedbackL1, fontsizeL1, officeSpace, permissionIntroduce,
          policy, privacy, pushChooseimg, pushLl, shareappL1, subscribeMessageL1, subscribeMessageimg,
          topToolbar, updateVersion, zhong);
    }
    // getResourceName maps the id to its package:type/entry name. If these Resources do not know
    // the id, it throws Resources.NotFoundException and the next line is not reached.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout lacking push_ll passes the first sixteen lookups and breaks at the
    // seventeenth, so the message ends with the resource name of push_ll.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
