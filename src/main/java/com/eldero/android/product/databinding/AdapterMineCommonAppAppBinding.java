/*
 * Binds the adapter_mine_common_app_app layout, a LinearLayout root holding one ImageView and one
 * TextView. Inflating goes through bind, which finds image, then text, and throws a
 * NullPointerException naming the first id it cannot find. Once built, every field refers to a
 * live view in that hierarchy.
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

/**
 * @explain 常用APP--APP
 */
public final class AdapterMineCommonAppAppBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    /**
     * Filled with the root view itself, not found by id, so it is the same object getRoot returns.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView text;

    private AdapterMineCommonAppAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
            @NonNull LinearLayout root, @NonNull TextView text) {
        this.rootView = rootView;
        this.image = image;
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterMineCommonAppAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterMineCommonAppAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated root is returned and a given parent only lends
        // LayoutParams; a true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.adapter_mine_common_app_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterMineCommonAppAppBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Because id is updated before each lookup, the failure path below reports the id that
            // actually failed.
            id = R.id.image;
            ImageView image = rootView.findViewById(R.id.image);
            if (image == null) {
                break missingId;
            }

            // A root of any type other than LinearLayout throws ClassCastException here, before
            // text is checked.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.text;
            TextView text = rootView.findViewById(R.id.text);
            if (text == null) {
                break missingId;
            }

            return new AdapterMineCommonAppAppBinding((LinearLayout) rootView, image, root, text);
        }
        // For example, if text is missing, id holds R.id.text, and the message names it in the
        // form package:id/text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
