/*
 * Binds the adapter_msg_subscribe_item layout: a RelativeLayout root with an ImageView ivState and
 * a TextView tvName. Both inflate overloads pass the inflated root to bind. bind finds iv_state,
 * then tv_name, and throws for the first one it cannot find, so every field of a built instance is
 * non-null.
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

/**
 * @explain 订阅
 */
public final class AdapterMsgSubscribeItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivState;

    /**
     * The root view itself, not a child found by id, so it is the same object getRoot returns.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView tvName;

    private AdapterMsgSubscribeItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivState, @NonNull RelativeLayout root, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivState = ivState;
        this.root = root;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterMsgSubscribeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterMsgSubscribeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated root is returned, and a given parent only
        // supplies LayoutParams. A true attachToParent with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.adapter_msg_subscribe_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterMsgSubscribeItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The generic findViewById casts to ImageView, so a view of another class under this
            // id throws ClassCastException rather than breaking out.
            id = R.id.iv_state;
            ImageView ivState = rootView.findViewById(R.id.iv_state);
            if (ivState == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, before tv_name
            // is checked.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(R.id.tv_name);
            if (tvName == null) {
                break missingId;
            }

            return new AdapterMsgSubscribeItemBinding((RelativeLayout) rootView, ivState, root,
                    tvName);
        }
        // For example, with iv_state present but tv_name missing, id holds R.id.tv_name, and the
        // exception names it as package:id/tv_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
