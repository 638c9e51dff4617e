/*
 * Binds the infolist_item_leftpic_audio layout: a RelativeLayout root with eight required
 * children, made up of four TextViews, two ImageViews and two RelativeLayouts. bind resolves them
 * by id in a fixed order, stops at the first missing one and reports its resource name in a
 * NullPointerException. Compared with the leftpic binding, it has no source text and types
 * card_infolist_item_linear1 as a RelativeLayout rather than a LinearLayout.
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

public final class InfolistItemLeftpicAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView audioLongtime;

  /**
   * A RelativeLayout here, while InfolistItemLeftpicBinding declares the same id as a
   * LinearLayout, so code shared between the two bindings must not assume one type for this field.
   */
  @NonNull
  public final RelativeLayout cardInfolistItemLinear1;

  @NonNull
  public final ImageView infolistItemImage;

  @NonNull
  public final TextView infolistItemTime;

  @NonNull
  public final TextView infolistItemTitle;

  @NonNull
  public final TextView itemState;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final RelativeLayout rlIvAudio;

  /**
   * Private, so only bind creates instances, after every one of the eight views has been found.
   */
  private InfolistItemLeftpicAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView audioLongtime, @NonNull RelativeLayout cardInfolistItemLinear1,
      @NonNull ImageView infolistItemImage, @NonNull TextView infolistItemTime,
      @NonNull TextView infolistItemTitle, @NonNull TextView itemState, @NonNull ImageView ivAudio,
      @NonNull RelativeLayout rlIvAudio) {
    this.rootView = rootView;
    this.audioLongtime = audioLongtime;
    this.cardInfolistItemLinear1 = cardInfolistItemLinear1;
    this.infolistItemImage = infolistItemImage;
    this.infolistItemTime = infolistItemTime;
    this.infolistItemTitle = infolistItemTitle;
    this.itemState = itemState;
    this.ivAudio = ivAudio;
    this.rlIvAudio = rlIvAudio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfolistItemLeftpicAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfolistItemLeftpicAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.infolist_item_leftpic_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfolistItemLeftpicAudioBinding bind(@NonNull View rootView) {
    int id;
    // For example, if only iv_audio is missing, six lookups succeed and the seventh breaks out. id
    // then holds R.id.iv_audio, and the message ends with id/iv_audio.
    missingId: {
      id = R.id.audio_longtime;
      TextView audioLongtime = rootView.findViewById(id);
      if (audioLongtime == null) {
        break missingId;
      }

      id = R.id.card_infolist_item_linear1;
      RelativeLayout cardInfolistItemLinear1 = rootView.findViewById(id);
      if (cardInfolistItemLinear1 == null) {
        break missingId;
      }

      id = R.id.infolist_item_image;
      ImageView infolistItemImage = rootView.findViewById(id);
      if (infolistItemImage == null) {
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

      id = R.id.item_state;
      TextView itemState = rootView.findViewById(id);
      if (itemState == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = rootView.findViewById(id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.rl_iv_audio;
      RelativeLayout rlIvAudio = rootView.findViewById(id);
      if (rlIvAudio == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root class throws ClassCastException.
      return new InfolistItemLeftpicAudioBinding((RelativeLayout) rootView, audioLongtime,
          cardInfolistItemLinear1, infolistItemImage, infolistItemTime, infolistItemTitle,
          itemState, ivAudio, rlIvAudio);
    }
    // id is the lookup that broke out, named here through the resource table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
