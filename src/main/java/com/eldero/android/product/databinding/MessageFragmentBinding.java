/*
 * Binds the message_fragment layout: a RelativeLayout root containing a SmartRefreshLayout, a
 * RecyclerView and an EmptyExpection view. Both inflate overloads inflate the layout and pass it
 * to bind. bind finds the three views by id in that order and fails fast with a
 * NullPointerException naming the first absent id.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A view binding class for the message_fragment.xml layout file.
 */
public final class MessageFragmentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as the SmartRefreshLayout library class; bind casts to it, so the layout must declare
     * that class under this id.
     */
    @NonNull
    public final SmartRefreshLayout messageRefreshLayout;

    @NonNull
    public final RecyclerView messageRv;

    @NonNull
    public final EmptyExpection nodataExp;

    /**
     * Private, so instances are only built by bind after all three lookups succeed.
     */
    private MessageFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull SmartRefreshLayout messageRefreshLayout, @NonNull RecyclerView messageRv,
            @NonNull EmptyExpection nodataExp) {
        this.rootView = rootView;
        this.messageRefreshLayout = messageRefreshLayout;
        this.messageRv = messageRv;
        this.nodataExp = nodataExp;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only contributes layout params here; attaching, when requested, is done by
        // addView and requires a non-null parent.
        View root = inflater.inflate(R.layout.message_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Every break out of this block lands on the exception code below, and the block can only
        // end normally through its return statement.
        missingId: {
            id = R.id.message_refresh_layout;
            SmartRefreshLayout messageRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
            if (messageRefreshLayout == null) {
                break missingId;
            }

            id = R.id.message_rv;
            RecyclerView messageRv = (RecyclerView) rootView.findViewById(id);
            if (messageRv == null) {
                break missingId;
            }

            id = R.id.nodata_exp;
            // Checked last, so this view is reported only when the refresh layout and the list
            // were both found.
            EmptyExpection nodataExp = (EmptyExpection) rootView.findViewById(id);
            if (nodataExp == null) {
                break missingId;
            }

            return new MessageFragmentBinding((RelativeLayout) rootView, messageRefreshLayout,
                    messageRv, nodataExp);
        }
        // Converts the int id to its full resource name; for example, the name ends in
        // id/message_rv if the list view is the one absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
