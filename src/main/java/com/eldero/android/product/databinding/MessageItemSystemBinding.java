/*
 * Binds the message_item_system layout, whose root is itself a SwipeLayout holding four TextViews.
 * inflate hands the inflated root to bind. bind looks up the text views by id and reuses the root
 * as messageSwipe without any lookup. It builds the binding only if every text view is found;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.eldero.android.product.R;

/**
 * A view binding class for the message_item_system.xml layout file.
 */
public final class MessageItemSystemBinding implements ViewBinding {
    @NonNull
    private final SwipeLayout rootView;

    @NonNull
    public final TextView messageDetailTv;

    @NonNull
    public final TextView messageSourceTv;

    /**
     * Refers to the same object as rootView, so getRoot() and messageSwipe can be used
     * interchangeably.
     */
    @NonNull
    public final SwipeLayout messageSwipe;

    @NonNull
    public final TextView messageTimeTv;

    @NonNull
    public final TextView messageTitleTv;

    /**
     * Private: bind passes the root twice, once as the root and once as messageSwipe.
     */
    private MessageItemSystemBinding(@NonNull SwipeLayout rootView,
            @NonNull TextView messageDetailTv, @NonNull TextView messageSourceTv,
            @NonNull SwipeLayout messageSwipe, @NonNull TextView messageTimeTv,
            @NonNull TextView messageTitleTv) {
        this.rootView = rootView;
        this.messageDetailTv = messageDetailTv;
        this.messageSourceTv = messageSourceTv;
        this.messageSwipe = messageSwipe;
        this.messageTimeTv = messageTimeTv;
        this.messageTitleTv = messageTitleTv;
    }

    @Override
    @NonNull
    public SwipeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageItemSystemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageItemSystemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the SwipeLayout root that bind casts; with
        // a null parent, the root gets no layout params.
        View root = inflater.inflate(R.layout.message_item_system, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageItemSystemBinding bind(@NonNull View rootView) {
        // Updated before each lookup; the swipe step leaves it unchanged because that step
        // performs no lookup that could fail.
        int id;
        missingId: {
            id = R.id.message_detail_tv;
            TextView messageDetailTv = (TextView) rootView.findViewById(id);
            if (messageDetailTv == null) {
                break missingId;
            }

            id = R.id.message_source_tv;
            TextView messageSourceTv = (TextView) rootView.findViewById(id);
            if (messageSourceTv == null) {
                break missingId;
            }

            // The root view itself is the swipe layout.
            SwipeLayout messageSwipe = (SwipeLayout) rootView;

            // If this lookup fails, id now names message_time_tv; the swipe step before it never
            // breaks, so leaving id unchanged there has no effect.
            id = R.id.message_time_tv;
            TextView messageTimeTv = (TextView) rootView.findViewById(id);
            if (messageTimeTv == null) {
                break missingId;
            }

            id = R.id.message_title_tv;
            TextView messageTitleTv = (TextView) rootView.findViewById(id);
            if (messageTitleTv == null) {
                break missingId;
            }

            // The earlier cast already throws ClassCastException, before the last two lookups run,
            // if the root is not a SwipeLayout, so this cast cannot fail.
            return new MessageItemSystemBinding((SwipeLayout) rootView, messageDetailTv,
                    messageSourceTv, messageSwipe, messageTimeTv, messageTitleTv);
        }
        // Reached only by a break, so id holds the first text view id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
