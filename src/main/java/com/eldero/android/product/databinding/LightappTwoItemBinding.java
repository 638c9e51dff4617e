/*
 * Binds the lightapp_two_item layout: a RelativeLayout root with an image, a title and three plain
 * View references named as top, right and bottom lines. Both inflate overloads go through bind,
 * which resolves all five ids in field order. It constructs the binding only if each id is
 * present, and otherwise throws a NullPointerException naming the first id not found. The three
 * line views are looked up without any cast, so any View subclass satisfies them, while the image
 * and title must be an ImageView and a TextView.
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
 * A view binding class for the lightapp_two_item.xml layout file.
 */
public final class LightappTwoItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as View rather than a subclass, so bind needs no cast for it or for rightLine and
     * topLine.
     */
    @NonNull
    public final View bottomLine;

    @NonNull
    public final ImageView lightappItemImage;

    @NonNull
    public final TextView lightappItemTitle;

    @NonNull
    public final View rightLine;

    @NonNull
    public final View topLine;

    /**
     * Private: instances come only from bind, which passes the cast root and five non-null
     * children.
     */
    private LightappTwoItemBinding(@NonNull RelativeLayout rootView, @NonNull View bottomLine,
            @NonNull ImageView lightappItemImage, @NonNull TextView lightappItemTitle,
            @NonNull View rightLine, @NonNull View topLine) {
        this.rootView = rootView;
        this.bottomLine = bottomLine;
        this.lightappItemImage = lightappItemImage;
        this.lightappItemTitle = lightappItemTitle;
        this.rightLine = rightLine;
        this.topLine = topLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LightappTwoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LightappTwoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent turn the root's layout attributes
        // into layout params, while the check below decides whether to attach.
        View root = inflater.inflate(R.layout.lightapp_two_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LightappTwoItemBinding bind(@NonNull View rootView) {
        // Records the id being looked up, so the code after the block can name the view that was
        // not found.
        int id;
        missingId: {
            id = R.id.bottom_line;
            // No cast here, because findViewById already returns View, so this lookup can only
            // fail by returning null.
            View bottomLine = rootView.findViewById(id);
            if (bottomLine == null) {
                break missingId;
            }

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

            id = R.id.right_line;
            View rightLine = rootView.findViewById(id);
            if (rightLine == null) {
                break missingId;
            }

            id = R.id.top_line;
            View topLine = rootView.findViewById(id);
            if (topLine == null) {
                break missingId;
            }

            return new LightappTwoItemBinding((RelativeLayout) rootView, bottomLine,
                    lightappItemImage, lightappItemTitle, rightLine, topLine);
        }
        // getResourceName maps the recorded id back to its package:type/name string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
