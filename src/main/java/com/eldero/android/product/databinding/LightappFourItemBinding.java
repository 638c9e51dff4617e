/*
 * Binds the lightapp_four_item layout, whose LinearLayout root holds an image view and a title
 * text view. Both inflate overloads inflate the layout without attaching it, add it to the parent
 * if asked, and then pass the result to bind. bind finds the two views by id and throws, naming
 * the first one not found.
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
 * A view binding class for the lightapp_four_item.xml layout file.
 */
public final class LightappFourItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView lightappItemImage;

    @NonNull
    public final TextView lightappItemTitle;

    /**
     * Only bind calls this, after both lookups have returned non-null views.
     */
    private LightappFourItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView lightappItemImage, @NonNull TextView lightappItemTitle) {
        this.rootView = rootView;
        this.lightappItemImage = lightappItemImage;
        this.lightappItemTitle = lightappItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LightappFourItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LightappFourItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the inflated root and not the parent.
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.lightapp_four_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LightappFourItemBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block skips the constructor and falls through to the exception, with
        // id holding the view that was not found.
        missingId: {
            id = R.id.lightapp_item_image;
            ImageView lightappItemImage = (ImageView) rootView.findViewById(id);
            if (lightappItemImage == null) {
                break missingId;
            }

            id = R.id.lightapp_item_title;
            TextView lightappItemTitle = (TextView) rootView.findViewById(id);
            if (lightappItemTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new LightappFourItemBinding((LinearLayout) rootView, lightappItemImage,
                    lightappItemTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
