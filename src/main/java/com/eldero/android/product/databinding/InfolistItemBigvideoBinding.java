/*
 * Binds the infolist_item_bigvideo layout, a LinearLayout holding title, source and time texts and
 * a JZVideoPlayerStandard player. inflate builds the view tree and hands it to bind, which
 * resolves each child by id and fails on the first one that is absent. The player is a view class
 * from the cn.jzvd library, so its id must map to a view of that class in the layout.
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

import cn.jzvd.JZVideoPlayerStandard;

import com.eldero.android.product.R;

public final class InfolistItemBigvideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infolistItemSource;

  @NonNull
  public final TextView infolistItemTime;

  @NonNull
  public final TextView infolistItemTitle;

  /**
   * Player view held as its concrete library type. findViewById's generic result is cast on
   * assignment, so a view of another type under this id throws ClassCastException.
   */
  @NonNull
  public final JZVideoPlayerStandard infolistItemVideo;

  private InfolistItemBigvideoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView infolistItemSource, @NonNull TextView infolistItemTime,
      @NonNull TextView infolistItemTitle, @NonNull JZVideoPlayerStandard infolistItemVideo) {
    this.rootView = rootView;
    this.infolistItemSource = infolistItemSource;
    this.infolistItemTime = infolistItemTime;
    this.infolistItemTitle = infolistItemTitle;
    this.infolistItemVideo = infolistItemVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfolistItemBigvideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfolistItemBigvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only when attachToParent is true; parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.infolist_item_bigvideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfolistItemBigvideoBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order source, time, title, video. id is reassigned before each lookup,
    // so the failure path reports the view that stopped the chain.
    missingId: {
      id = R.id.infolist_item_source;
      TextView infolistItemSource = rootView.findViewById(id);
      if (infolistItemSource == null) {
        break missingId;
      }

      id = R.id.infolist_item_time;
      TextView infolistItemTime = rootView.findViewById(id);
      if (infolistItemTime == null) {
        break missingId;
      }

      id = R.id.infolist_item_title;
      TextView infolistItemTitle = rootView.findViewById(id);
      if (infolistItemTitle == null) {
        break missingId;
      }

      id = R.id.infolist_item_video;
      JZVideoPlayerStandard infolistItemVideo = rootView.findViewById(id);
      if (infolistItemVideo == null) {
        break missingId;
      }

      // Reached only when all four children exist; the root cast requires a LinearLayout.
      return new InfolistItemBigvideoBinding((LinearLayout) rootView, infolistItemSource,
          infolistItemTime, infolistItemTitle, infolistItemVideo);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
