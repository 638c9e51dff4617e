/*
 * Binds the adapter_search_app_list layout: a RelativeLayout root holding an ImageView image and a
 * TextView title. The inflate overloads both end in bind. bind finds image, then title, and throws
 * for the first one missing, so no field of a built binding is null.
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

public final class AdapterSearchAppListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView image;

    /**
     * Set from the root view itself, not by id lookup, so it is the same object getRoot returns.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView title;

    private AdapterSearchAppListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
            @NonNull RelativeLayout root, @NonNull TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.root = root;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterSearchAppListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterSearchAppListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated root is returned, and a supplied parent only
        // generates LayoutParams. Passing true with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.adapter_search_app_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterSearchAppListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // findViewById casts through its generic return type, so a non-ImageView under this id
            // throws ClassCastException instead of taking the missing-id path.
            id = R.id.image;
            ImageView image = rootView.findViewById(R.id.image);
            if (image == null) {
                break missingId;
            }

            // A non-RelativeLayout root throws ClassCastException here, before title is checked.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.title;
            TextView title = rootView.findViewById(R.id.title);
            if (title == null) {
                break missingId;
            }

            return new AdapterSearchAppListBinding((RelativeLayout) rootView, image, root, title);
        }
        // For example, if title is missing, id holds R.id.title, and the message names it in the
        // form package:id/title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
