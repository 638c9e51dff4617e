/*
 * Binds the photo_browser_activity layout: a ViewPager for paging pictures, a TopToolBar, title,
 * text and count labels, a bottom bar with collect, comment, download and share buttons, and a
 * comment row with a count label. inflate builds the tree and passes its root to bind, which must
 * find all twelve children before it constructs the binding. The first missing child stops the
 * search and is named in the thrown exception.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.TopToolBar;

public final class PhotoBrowserActivityBinding implements ViewBinding {
  /**
   * Root of the layout; the cast in bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commentNumTxt;

  @NonNull
  public final RelativeLayout commentr1;

  @NonNull
  public final RelativeLayout pictureBottom;

  @NonNull
  public final Button pictureCollect;

  @NonNull
  public final Button pictureComment;

  @NonNull
  public final TextView pictureCount;

  @NonNull
  public final Button pictureDown;

  @NonNull
  public final Button pictureShare;

  @NonNull
  public final TextView pictureText;

  @NonNull
  public final TextView pictureTitle;

  @NonNull
  public final ViewPager pictureViewPager;

  @NonNull
  public final TopToolBar topToolbar;

  /**
   * Takes all twelve children after bind has checked them; keep the parameter order in step with
   * the call at the end of bind.
   */
  private PhotoBrowserActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commentNumTxt, @NonNull RelativeLayout commentr1,
      @NonNull RelativeLayout pictureBottom, @NonNull Button pictureCollect,
      @NonNull Button pictureComment, @NonNull TextView pictureCount, @NonNull Button pictureDown,
      @NonNull Button pictureShare, @NonNull TextView pictureText, @NonNull TextView pictureTitle,
      @NonNull ViewPager pictureViewPager, @NonNull TopToolBar topToolbar) {
    this.rootView = rootView;
    this.commentNumTxt = commentNumTxt;
    this.commentr1 = commentr1;
    this.pictureBottom = pictureBottom;
    this.pictureCollect = pictureCollect;
    this.pictureComment = pictureComment;
    this.pictureCount = pictureCount;
    this.pictureDown = pictureDown;
    this.pictureShare = pictureShare;
    this.pictureText = pictureText;
    this.pictureTitle = pictureTitle;
    this.pictureViewPager = pictureViewPager;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoBrowserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoBrowserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; if a parent is passed it only
    // supplies layout params until addView below.
    View root = inflater.inflate(R.layout.photo_browser_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoBrowserActivityBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run in the order of the fields, and each sets id first. A null at any step
    // breaks out and skips the rest, so a layout lacking both picture_share and top_toolbar
    // reports picture_share.
    missingId: {
      id = R.id.comment_num_txt;
      TextView commentNumTxt = rootView.findViewById(id);
      if (commentNumTxt == null) {
        break missingId;
      }

      id = R.id.commentr1;
      RelativeLayout commentr1 = rootView.findViewById(id);
      if (commentr1 == null) {
        break missingId;
      }

      id = R.id.picture_bottom;
      RelativeLayout pictureBottom = rootView.findViewById(id);
      if (pictureBottom == null) {
        break missingId;
      }

      id = R.id.picture_collect;
      Button pictureCollect = rootView.findViewById(id);
      if (pictureCollect == null) {
        break missingId;
      }

      id = R.id.picture_comment;
      Button pictureComment = rootView.findViewById(id);
      if (pictureComment == null) {
        break missingId;
      }

      id = R.id.picture_count;
      TextView pictureCount = rootView.findViewById(id);
      if (pictureCount == null) {
        break missingId;
      }

      id = R.id.picture_down;
      Button pictureDown = rootView.findViewById(id);
      if (pictureDown == null) {
        break missingId;
      }

      id = R.id.picture_share;
      Button pictureShare = rootView.findViewById(id);
      if (pictureShare == null) {
        break missingId;
      }

      id = R.id.picture_text;
      TextView pictureText = rootView.findViewById(id);
      if (pictureText == null) {
        break missingId;
      }

      id = R.id.picture_title;
      TextView pictureTitle = rootView.findViewById(id);
      if (pictureTitle == null) {
        break missingId;
      }

      id = R.id.picture_viewPager;
      ViewPager pictureViewPager = rootView.findViewById(id);
      if (pictureViewPager == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      TopToolBar topToolbar = rootView.findViewById(id);
      if (topToolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; if the root is not a RelativeLayout, the cast
      // throws ClassCastException, not the NullPointerException below.
      return new PhotoBrowserActivityBinding((RelativeLayout) rootView, commentNumTxt, commentr1,
          pictureBottom, pictureCollect, pictureComment, pictureCount, pictureDown, pictureShare,
          pictureText, pictureTitle, pictureViewPager, topToolbar);
    }
    // Resolves the failing id to its package:id/entry resource name, so the message names the view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
