/*
 * Binds the adapter_msg_center_subscribe layout: a LinearLayout root with five TextViews for item
 * name, status, time, title and a message point. Both inflate overloads end in bind. bind looks
 * the TextViews up in the order item_name, status, time, title, tv_msg_point and throws a
 * NullPointerException naming the first one that is missing. A constructed binding therefore never
 * holds a null view.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

/**
 * @explain 订阅
 */
public final class AdapterMsgCenterSubscribeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemName;

    /**
     * Set from the root view itself rather than found by id, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvMsgPoint;

    private AdapterMsgCenterSubscribeBinding(@NonNull LinearLayout rootView,
            @NonNull TextView itemName, @NonNull LinearLayout root, @NonNull TextView status,
            @NonNull TextView time, @NonNull TextView title, @NonNull TextView tvMsgPoint) {
        this.rootView = rootView;
        this.itemName = itemName;
        this.root = root;
        this.status = status;
        this.time = time;
        this.title = title;
        this.tvMsgPoint = tvMsgPoint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterMsgCenterSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterMsgCenterSubscribeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the inflated root, and the parent only
        // lends LayoutParams. A true flag with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.adapter_msg_center_subscribe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterMsgCenterSubscribeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Each id is set before its lookup so that the failure path below knows which view was
            // not found.
            id = R.id.item_name;
            TextView itemName = rootView.findViewById(R.id.item_name);
            if (itemName == null) {
                break missingId;
            }

            // Cast after item_name is found but before the other four, so a non-LinearLayout root
            // throws ClassCastException even if later views are missing.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.status;
            TextView status = rootView.findViewById(R.id.status);
            if (status == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = rootView.findViewById(R.id.time);
            if (time == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(R.id.title);
            if (title == null) {
                break missingId;
            }

            // The last lookup; a failure here, for example, leaves id at R.id.tv_msg_point with
            // the four earlier views already found and unused.
            id = R.id.tv_msg_point;
            TextView tvMsgPoint = rootView.findViewById(R.id.tv_msg_point);
            if (tvMsgPoint == null) {
                break missingId;
            }

            return new AdapterMsgCenterSubscribeBinding((LinearLayout) rootView, itemName, root,
                    status, time, title, tvMsgPoint);
        }
        // The message gives the full resource name in the form package:id/name, not the raw
        // integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
