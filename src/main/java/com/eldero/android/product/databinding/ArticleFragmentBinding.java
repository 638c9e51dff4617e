/*
 * Binds the article_fragment layout to typed view fields. inflate builds the tree from
 * R.layout.article_fragment, optionally adds it to a parent, and hands the root to bind. bind
 * resolves every listed ID under that root and passes the results to the private constructor.
 * Views are found once, at construction, so the fields point into that one tree only. bind can
 * also be called directly on a root inflated elsewhere, as long as the root is a RelativeLayout
 * that contains all the IDs.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;

/**
 * Holds 31 public view references plus the private root. Every field is final and set once by the
 * constructor, and all are non-null because bind refuses to build an instance when any lookup
 * fails.
 */
public final class ArticleFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; rootRl refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView articleSv;

  @NonNull
  public final LinearLayout bgBtn;

  @NonNull
  public final RelativeLayout color01;

  @NonNull
  public final RelativeLayout color02;

  @NonNull
  public final RelativeLayout color03;

  @NonNull
  public final RelativeLayout color04;

  @NonNull
  public final RelativeLayout color05;

  @NonNull
  public final TextView commentNumTxt;

  @NonNull
  public final LinearLayout contentBottom;

  @NonNull
  public final ImageView contentCollect;

  @NonNull
  public final TextView contentComment;

  @NonNull
  public final View contentLine;

  @NonNull
  public final LinearLayout contentShare;

  @NonNull
  public final LinearLayout fontSet;

  @NonNull
  public final LinearLayout iscommentr1;

  @NonNull
  public final LinearLayout llColor;

  @NonNull
  public final LinearLayout llContentCollect;

  @NonNull
  public final LinearLayout llTextSize;

  @NonNull
  public final EmptyExpection nodataExp;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so it is identical to getRoot().
   */
  @NonNull
  public final RelativeLayout rootRl;

  @NonNull
  public final TextView size01;

  @NonNull
  public final TextView size02;

  @NonNull
  public final TextView size03;

  @NonNull
  public final TextView size04;

  @NonNull
  public final TextView size05;

  @NonNull
  public final TextView size06;

  @NonNull
  public final JmTopBar topToolbar;

  /**
   * Holds the stub itself, not the content it inflates; a caller that inflates it gets the new
   * view from the return value of ViewStub.inflate rather than from this field.
   */
  @NonNull
  public final ViewStub videoViewstub;

  @NonNull
  public final View view;

  @NonNull
  public final LinearLayout voiceBtn;

  @NonNull
  public final LinearLayout webviewLinearlayout;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the parameter order must match the argument order in bind's constructor call.
   */
  private ArticleFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ScrollView articleSv,
      @NonNull LinearLayout bgBtn, @NonNull RelativeLayout color01,
      @NonNull RelativeLayout color02, @NonNull RelativeLayout color03,
      @NonNull RelativeLayout color04, @NonNull RelativeLayout color05,
      @NonNull TextView commentNumTxt, @NonNull LinearLayout contentBottom,
      @NonNull ImageView contentCollect, @NonNull TextView contentComment,
      @NonNull View contentLine, @NonNull LinearLayout contentShare, @NonNull LinearLayout fontSet,
      @NonNull LinearLayout iscommentr1, @NonNull LinearLayout llColor,
      @NonNull LinearLayout llContentCollect, @NonNull LinearLayout llTextSize,
      @NonNull EmptyExpection nodataExp, @NonNull RelativeLayout rootRl, @NonNull TextView size01,
      @NonNull TextView size02, @NonNull TextView size03, @NonNull TextView size04,
      @NonNull TextView size05, @NonNull TextView size06, @NonNull JmTopBar topToolbar,
      @NonNull ViewStub videoViewstub, @NonNull View view, @NonNull LinearLayout voiceBtn,
      @NonNull LinearLayout webviewLinearlayout) {
    this.rootView = rootView;
    this.articleSv = articleSv;
    this.bgBtn = bgBtn;
    this.color01 = color01;
    this.color02 = color02;
    this.color03 = color03;
    this.color04 = color04;
    this.color05 = color05;
    this.commentNumTxt = commentNumTxt;
    this.contentBottom = contentBottom;
    this.contentCollect = contentCollect;
    this.contentComment = contentComment;
    this.contentLine = contentLine;
    this.contentShare = contentShare;
    this.fontSet = fontSet;
    this.iscommentr1 = iscommentr1;
    this.llColor = llColor;
    this.llContentCollect = llContentCollect;
    this.llTextSize = llTextSize;
    this.nodataExp = nodataExp;
    this.rootRl = rootRl;
    this.size01 = size01;
    this.size02 = size02;
    this.size03 = size03;
    this.size04 = size04;
    this.size05 = size05;
    this.size06 = size06;
    this.topToolbar = topToolbar;
    this.videoViewstub = videoViewstub;
    this.view = view;
    this.voiceBtn = voiceBtn;
    this.webviewLinearlayout = webviewLinearlayout;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, typed as the concrete class rather
   * than View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams generated from a parent, and the
   * caller attaches the returned root itself.
   */
  @NonNull
  public static ArticleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies LayoutParams;
    // attaching is left to the explicit addView below, and bind runs on the root in either case.
    View root = inflater.inflate(R.layout.article_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast with a NullPointerException that names the first missing ID. A rootView that is not
   * a RelativeLayout throws ClassCastException at the rootRl cast, which runs after the nodata_exp
   * lookup, unless an earlier lookup has already failed.
   */
  @NonNull
  public static ArticleFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the ID just tried.
    // Reaching the end of the block means every lookup succeeded, and the return leaves before the
    // error path.
    missingId: {
      id = R.id.article_sv;
      // Casts are checked at runtime: a view found under this ID but of another type throws
      // ClassCastException instead of the missing-view exception.
      ScrollView articleSv = (ScrollView) rootView.findViewById(id);
      if (articleSv == null) {
        break missingId;
      }

      // Example: if article_sv is present but bg_btn is not, id is R.id.bg_btn when this break
      // fires, so the message names bg_btn and no later ID is checked.
      id = R.id.bg_btn;
      LinearLayout bgBtn = (LinearLayout) rootView.findViewById(id);
      if (bgBtn == null) {
        break missingId;
      }

      id = R.id.color01;
      RelativeLayout color01 = (RelativeLayout) rootView.findViewById(id);
      if (color01 == null) {
        break missingId;
      }

      id = R.id.color02;
      RelativeLayout color02 = (RelativeLayout) rootView.findViewById(id);
      if (color02 == null) {
        break missingId;
      }

      id = R.id.color03;
      RelativeLayout color03 = (RelativeLayout) rootView.findViewById(id);
      if (color03 == null) {
        break missingId;
      }

      id = R.id.color04;
      RelativeLayout color04 = (RelativeLayout) rootView.findViewById(id);
      if (color04 == null) {
        break missingId;
      }

      id = R.id.color05;
      RelativeLayout color05 = (RelativeLayout) rootView.findViewById(id);
      if (color05 == null) {
        break missingId;
      }

      id = R.id.comment_num_txt;
      TextView commentNumTxt = (TextView) rootView.findViewById(id);
      if (commentNumTxt == null) {
        break missingId;
      }

      id = R.id.content_bottom;
      LinearLayout contentBottom = (LinearLayout) rootView.findViewById(id);
      if (contentBottom == null) {
        break missingId;
      }

      id = R.id.content_collect;
      ImageView contentCollect = (ImageView) rootView.findViewById(id);
      if (contentCollect == null) {
        break missingId;
      }

      id = R.id.content_comment;
      TextView contentComment = (TextView) rootView.findViewById(id);
      if (contentComment == null) {
        break missingId;
      }

      id = R.id.content_line;
      // Declared as a plain View, so a view of any type with this ID satisfies the lookup; the
      // same holds for R.id.view below.
      View contentLine = rootView.findViewById(id);
      if (contentLine == null) {
        break missingId;
      }

      id = R.id.content_share;
      LinearLayout contentShare = (LinearLayout) rootView.findViewById(id);
      if (contentShare == null) {
        break missingId;
      }

      id = R.id.font_set;
      LinearLayout fontSet = (LinearLayout) rootView.findViewById(id);
      if (fontSet == null) {
        break missingId;
      }

      id = R.id.iscommentr1;
      LinearLayout iscommentr1 = (LinearLayout) rootView.findViewById(id);
      if (iscommentr1 == null) {
        break missingId;
      }

      id = R.id.ll_color;
      LinearLayout llColor = (LinearLayout) rootView.findViewById(id);
      if (llColor == null) {
        break missingId;
      }

      id = R.id.ll_content_collect;
      LinearLayout llContentCollect = (LinearLayout) rootView.findViewById(id);
      if (llContentCollect == null) {
        break missingId;
      }

      id = R.id.ll_text_size;
      LinearLayout llTextSize = (LinearLayout) rootView.findViewById(id);
      if (llTextSize == null) {
        break missingId;
      }

      id = R.id.nodata_exp;
      EmptyExpection nodataExp = (EmptyExpection) rootView.findViewById(id);
      if (nodataExp == null) {
        break missingId;
      }

      // rootRl needs no lookup or null check because it is the root itself, so id is not updated
      // for it.
      RelativeLayout rootRl = (RelativeLayout) rootView;

      id = R.id.size01;
      TextView size01 = (TextView) rootView.findViewById(id);
      if (size01 == null) {
        break missingId;
      }

      id = R.id.size02;
      TextView size02 = (TextView) rootView.findViewById(id);
      if (size02 == null) {
        break missingId;
      }

      id = R.id.size03;
      TextView size03 = (TextView) rootView.findViewById(id);
      if (size03 == null) {
        break missingId;
      }

      id = R.id.size04;
      TextView size04 = (TextView) rootView.findViewById(id);
      if (size04 == null) {
        break missingId;
      }

      id = R.id.size05;
      TextView size05 = (TextView) rootView.findViewById(id);
      if (size05 == null) {
        break missingId;
      }

      id = R.id.size06;
      TextView size06 = (TextView) rootView.findViewById(id);
      if (size06 == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = (JmTopBar) rootView.findViewById(id);
      if (topToolbar == null) {
        break missingId;
      }

      id = R.id.video_viewstub;
      // findViewById sees the stub only while it is still in the tree, and inflating a ViewStub
      // replaces it, so bind expects a root whose stub has not yet been inflated.
      ViewStub videoViewstub = (ViewStub) rootView.findViewById(id);
      if (videoViewstub == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.voice_btn;
      LinearLayout voiceBtn = (LinearLayout) rootView.findViewById(id);
      if (voiceBtn == null) {
        break missingId;
      }

      id = R.id.webview_linearlayout;
      LinearLayout webviewLinearlayout = (LinearLayout) rootView.findViewById(id);
      if (webviewLinearlayout == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so rootView and rootRl end up referring
      // to the same object.
      return new ArticleFragmentBinding((RelativeLayout) rootView, articleSv, bgBtn, color01,
          color02, color03, color04, color05, commentNumTxt, contentBottom, contentCollect,
          contentComment, contentLine, contentShare, fontSet, iscommentr1, llColor,
          llContentCollect, llTextSize, nodataExp, rootRl, size01, size02, size03, size04, size05,
          size06, topToolbar, videoViewstub, view, voiceBtn, webviewLinearlayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so a missing bg_btn gives a message ending in id/bg_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // There is no partial result: a layout that lacks any required ID cannot produce a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
