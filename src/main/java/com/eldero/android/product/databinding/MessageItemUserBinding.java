/*
 * Binds the views of the message_item_user layout to typed fields, so callers reach them without
 * repeated lookups. Either inflate method creates the view tree and hands it to bind. bind
 * resolves each required child by id, checks that it is present, and builds the instance through
 * the private constructor. The root must be a SwipeLayout, and it is stored twice: as rootView,
 * which getRoot returns, and as the messageSwipe field.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.eldero.android.product.R;

public final class MessageItemUserBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ImageView messageDeleteIv;

  @NonNull
  public final ImageView messageItemIv;

  @NonNull
  public final View messageItemLine;

  @NonNull
  public final TextView messageSubtxtTv;

  /**
   * Holds the same object as rootView, taken from the cast root rather than from a child lookup.
   */
  @NonNull
  public final SwipeLayout messageSwipe;

  @NonNull
  public final TextView messageTitleTv;

  @NonNull
  public final TextView messageTypeTv;

  private MessageItemUserBinding(@NonNull SwipeLayout rootView, @NonNull ImageView messageDeleteIv,
      @NonNull ImageView messageItemIv, @NonNull View messageItemLine,
      @NonNull TextView messageSubtxtTv, @NonNull SwipeLayout messageSwipe,
      @NonNull TextView messageTitleTv, @NonNull TextView messageTypeTv) {
    this.rootView = rootView;
    this.messageDeleteIv = messageDeleteIv;
    this.messageItemIv = messageItemIv;
    this.messageItemLine = messageItemLine;
    this.messageSubtxtTv = messageSubtxtTv;
    this.messageSwipe = messageSwipe;
    this.messageTitleTv = messageTitleTv;
    this.messageTypeTv = messageTypeTv;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a container; use
    // the three-argument form when the view will live inside one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so the parent only supplies
    // layout params unless attachToParent is true; if attachToParent is true while parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.message_item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so when a view is missing the break leaves
    // id holding the first absent id in this order; the code after the block turns that id into a
    // resource name for the exception.
    missingId: {
      id = R.id.message_delete_iv;
      ImageView messageDeleteIv = rootView.findViewById(id);
      if (messageDeleteIv == null) {
        break missingId;
      }

      id = R.id.message_item_iv;
      ImageView messageItemIv = rootView.findViewById(id);
      if (messageItemIv == null) {
        break missingId;
      }

      id = R.id.message_item_line;
      View messageItemLine = rootView.findViewById(id);
      if (messageItemLine == null) {
        break missingId;
      }

      id = R.id.message_subtxt_tv;
      TextView messageSubtxtTv = rootView.findViewById(id);
      if (messageSubtxtTv == null) {
        break missingId;
      }

      // There is no lookup here because the root itself is the swipe container; the cast throws
      // ClassCastException if bind is given a view of another type.
      SwipeLayout messageSwipe = (SwipeLayout) rootView;

      id = R.id.message_title_tv;
      TextView messageTitleTv = rootView.findViewById(id);
      if (messageTitleTv == null) {
        break missingId;
      }

      id = R.id.message_type_tv;
      TextView messageTypeTv = rootView.findViewById(id);
      if (messageTypeTv == null) {
        break missingId;
      }

      return new MessageItemUserBinding((SwipeLayout) rootView, messageDeleteIv, messageItemIv,
          messageItemLine, messageSubtxtTv, messageSwipe, messageTitleTv, messageTypeTv);
    }
    // Reached only through a break. For example, if message_title_tv is absent the message names
    // that id even when message_type_tv is missing too, because the checks stop at the first
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
