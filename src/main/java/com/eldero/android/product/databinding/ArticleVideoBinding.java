/*
 * Wraps the article_video layout, whose root is itself a JZVideoPlayerStandard. bind therefore
 * looks up no child and exposes the root both through getRoot and as the jcvideo field.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.jzvd.JZVideoPlayerStandard;

import com.eldero.android.product.R;

public final class ArticleVideoBinding implements ViewBinding {
  @NonNull
  private final JZVideoPlayerStandard rootView;

  @NonNull
  public final JZVideoPlayerStandard jcvideo;

  private ArticleVideoBinding(@NonNull JZVideoPlayerStandard rootView,
      @NonNull JZVideoPlayerStandard jcvideo) {
    this.rootView = rootView;
    this.jcvideo = jcvideo;
  }

  @Override
  @NonNull
  public JZVideoPlayerStandard getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.article_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleVideoBinding bind(@NonNull View rootView) {
    // The explicit check is needed because, with no findViewById call, nothing else would reject a
    // null root before the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // jcvideo is the root cast to the player type, the same object as rootView; a root of another
    // type throws ClassCastException.
    JZVideoPlayerStandard jcvideo = (JZVideoPlayerStandard) rootView;

    return new ArticleVideoBinding((JZVideoPlayerStandard) rootView, jcvideo);
  }
}
