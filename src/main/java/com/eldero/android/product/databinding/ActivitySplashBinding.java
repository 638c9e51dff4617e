/*
 * Binds the activity_splash layout, a RelativeLayout root with seven children that include a
 * ConstraintLayout, three ImageViews and a RoundProgressBar, to a holder of final fields.
 * Inflating goes through inflate, which always finishes in bind, and an existing tree can be
 * passed to bind directly. bind checks each child id in turn and throws on the first that is
 * absent, so a returned holder never has a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.RoundProgressBar;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clToDetails;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView splashBgIv;

  @NonNull
  public final ImageView splashDownloadIv;

  @NonNull
  public final RelativeLayout splashJumpRl;

  @NonNull
  public final RoundProgressBar splashRoundPb;

  @NonNull
  public final TextView splashTitleTv;

  /**
   * Private; only bind creates instances, and only after every lookup has succeeded.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clToDetails, @NonNull ImageView ivMore,
      @NonNull ImageView splashBgIv, @NonNull ImageView splashDownloadIv,
      @NonNull RelativeLayout splashJumpRl, @NonNull RoundProgressBar splashRoundPb,
      @NonNull TextView splashTitleTv) {
    this.rootView = rootView;
    this.clToDetails = clToDetails;
    this.ivMore = ivMore;
    this.splashBgIv = splashBgIv;
    this.splashDownloadIv = splashDownloadIv;
    this.splashJumpRl = splashJumpRl;
    this.splashRoundPb = splashRoundPb;
    this.splashTitleTv = splashTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only provides layout-param types; attaching is done
    // separately just below.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Set before each findViewById, so on a break it holds the id whose lookup returned null.
    int id;
    // A break exits this labeled block past the return statement; control then reaches the code
    // that builds and throws the error.
    missingId: {
      // Unlike most fields, this id is cl_toDetails with mixed case, and it must be written
      // exactly that way in the layout for the lookup to succeed.
      id = R.id.cl_toDetails;
      ConstraintLayout clToDetails = (ConstraintLayout) rootView.findViewById(id);
      if (clToDetails == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = (ImageView) rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.splash_bg_iv;
      ImageView splashBgIv = (ImageView) rootView.findViewById(id);
      if (splashBgIv == null) {
        break missingId;
      }

      id = R.id.splash_download_iv;
      ImageView splashDownloadIv = (ImageView) rootView.findViewById(id);
      if (splashDownloadIv == null) {
        break missingId;
      }

      id = R.id.splash_jump_rl;
      RelativeLayout splashJumpRl = (RelativeLayout) rootView.findViewById(id);
      if (splashJumpRl == null) {
        break missingId;
      }

      id = R.id.splash_round_pb;
      // RoundProgressBar is a project class; a view of any other class under splash_round_pb fails
      // this cast with a ClassCastException.
      RoundProgressBar splashRoundPb = (RoundProgressBar) rootView.findViewById(id);
      if (splashRoundPb == null) {
        break missingId;
      }

      id = R.id.splash_title_tv;
      TextView splashTitleTv = (TextView) rootView.findViewById(id);
      if (splashTitleTv == null) {
        break missingId;
      }

      // All seven children have been found by this point; the root must itself be a RelativeLayout
      // or this cast throws.
      return new ActivitySplashBinding((RelativeLayout) rootView, clToDetails, ivMore, splashBgIv,
          splashDownloadIv, splashJumpRl, splashRoundPb, splashTitleTv);
    }
    // For example, if splash_download_iv is the first id not found, id equals
    // R.id.splash_download_iv and the message ends with id/splash_download_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
