/*
 * Wraps the comment_infolist layout: a LinearLayout root with five required children, namely a
 * SingleLayoutListView, a block bound through CommentNodataBgBinding, a ProgressBar, a TextView
 * and a JmTopBar. bind looks them up in a fixed order and throws a NullPointerException naming the
 * first missing id. The comment_nodata child is not stored as a raw view but wrapped by
 * CommentNodataBgBinding.bind, so that child must itself be a RelativeLayout for binding to
 * succeed.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.SingleLayoutListView;

public final class CommentInfolistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SingleLayoutListView commentList;

  /**
   * Nested binding for the comment_nodata view; the view itself is reached through
   * commentNodata.getRoot().
   */
  @NonNull
  public final CommentNodataBgBinding commentNodata;

  @NonNull
  public final ProgressBar commentProgressbar;

  @NonNull
  public final TextView commentWriteTv;

  @NonNull
  public final JmTopBar topToolbar;

  private CommentInfolistBinding(@NonNull LinearLayout rootView,
      @NonNull SingleLayoutListView commentList, @NonNull CommentNodataBgBinding commentNodata,
      @NonNull ProgressBar commentProgressbar, @NonNull TextView commentWriteTv,
      @NonNull JmTopBar topToolbar) {
    this.rootView = rootView;
    this.commentList = commentList;
    this.commentNodata = commentNodata;
    this.commentProgressbar = commentProgressbar;
    this.commentWriteTv = commentWriteTv;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentInfolistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentInfolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than the parent, which is
    // what bind must receive; a parent, if given, only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.comment_infolist, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentInfolistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.comment_list;
      SingleLayoutListView commentList = rootView.findViewById(id);
      if (commentList == null) {
        break missingId;
      }

      // Only the presence of comment_nodata is checked here; its type is checked by the cast
      // inside CommentNodataBgBinding.bind.
      id = R.id.comment_nodata;
      View commentNodata = rootView.findViewById(id);
      if (commentNodata == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a comment_nodata view that is not a RelativeLayout
      // throws ClassCastException even if later ids are also missing.
      CommentNodataBgBinding binding_commentNodata = CommentNodataBgBinding.bind(commentNodata);

      id = R.id.comment_progressbar;
      ProgressBar commentProgressbar = rootView.findViewById(id);
      if (commentProgressbar == null) {
        break missingId;
      }

      id = R.id.comment_write_tv;
      TextView commentWriteTv = rootView.findViewById(id);
      if (commentWriteTv == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      JmTopBar topToolbar = rootView.findViewById(id);
      if (topToolbar == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; any other root throws ClassCastException after all
      // lookups pass.
      return new CommentInfolistBinding((LinearLayout) rootView, commentList,
          binding_commentNodata, commentProgressbar, commentWriteTv, topToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
