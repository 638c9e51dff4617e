/*
 * Wraps the comment_list_item layout: a LinearLayout root with nine required children, each kept
 * in a public final field: six TextViews, two ImageViews and one inner LinearLayout. inflate
 * builds the tree and hands it to bind. bind resolves the children in alphabetical id order and
 * throws a NullPointerException naming the first id it cannot find. Each view is looked up only
 * once, so callers that keep this instance can reuse its fields instead of calling findViewById
 * again.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

public final class CommentListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentItemAddress;

  @NonNull
  public final TextView commentItemClienttype;

  @NonNull
  public final TextView commentItemContent;

  @NonNull
  public final ImageView commentItemHead;

  @NonNull
  public final TextView commentItemName;

  /**
   * Looked up by id like the others; findViewById searches every descendant, so its depth within
   * the layout does not matter.
   */
  @NonNull
  public final LinearLayout commentItemParise;

  @NonNull
  public final ImageView commentItemPariseimg;

  @NonNull
  public final TextView commentItemParisenum;

  @NonNull
  public final TextView commentItemTime;

  /**
   * Private: only bind creates instances, and only after all nine lookups succeed.
   */
  private CommentListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentItemAddress, @NonNull TextView commentItemClienttype,
      @NonNull TextView commentItemContent, @NonNull ImageView commentItemHead,
      @NonNull TextView commentItemName, @NonNull LinearLayout commentItemParise,
      @NonNull ImageView commentItemPariseimg, @NonNull TextView commentItemParisenum,
      @NonNull TextView commentItemTime) {
    this.rootView = rootView;
    this.commentItemAddress = commentItemAddress;
    this.commentItemClienttype = commentItemClienttype;
    this.commentItemContent = commentItemContent;
    this.commentItemHead = commentItemHead;
    this.commentItemName = commentItemName;
    this.commentItemParise = commentItemParise;
    this.commentItemPariseimg = commentItemPariseimg;
    this.commentItemParisenum = commentItemParisenum;
    this.commentItemTime = commentItemTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the item root rather than the parent; a
    // parent, if passed, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.comment_list_item, parent, false);
    // Attaching requires a non-null parent, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: on a root where comment_item_head is absent, the first three lookups succeed, id is
    // set to comment_item_head, and the break skips the other five lookups so the message reports
    // that id.
    missingId: {
      id = R.id.comment_item_address;
      TextView commentItemAddress = rootView.findViewById(id);
      if (commentItemAddress == null) {
        break missingId;
      }

      id = R.id.comment_item_clienttype;
      TextView commentItemClienttype = rootView.findViewById(id);
      if (commentItemClienttype == null) {
        break missingId;
      }

      id = R.id.comment_item_content;
      TextView commentItemContent = rootView.findViewById(id);
      if (commentItemContent == null) {
        break missingId;
      }

      id = R.id.comment_item_head;
      ImageView commentItemHead = rootView.findViewById(id);
      if (commentItemHead == null) {
        break missingId;
      }

      id = R.id.comment_item_name;
      TextView commentItemName = rootView.findViewById(id);
      if (commentItemName == null) {
        break missingId;
      }

      // findViewById is generic, so the type is checked by the cast at this assignment; a
      // comment_item_parise view that is not a LinearLayout throws ClassCastException here.
      id = R.id.comment_item_parise;
      LinearLayout commentItemParise = rootView.findViewById(id);
      if (commentItemParise == null) {
        break missingId;
      }

      id = R.id.comment_item_pariseimg;
      ImageView commentItemPariseimg = rootView.findViewById(id);
      if (commentItemPariseimg == null) {
        break missingId;
      }

      id = R.id.comment_item_parisenum;
      TextView commentItemParisenum = rootView.findViewById(id);
      if (commentItemParisenum == null) {
        break missingId;
      }

      id = R.id.comment_item_time;
      TextView commentItemTime = rootView.findViewById(id);
      if (commentItemTime == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root; any other class throws ClassCastException.
      return new CommentListItemBinding((LinearLayout) rootView, commentItemAddress,
          commentItemClienttype, commentItemContent, commentItemHead, commentItemName,
          commentItemParise, commentItemPariseimg, commentItemParisenum, commentItemTime);
    }
    // Reached only through a break, so id is always one of the nine ids above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
