/*
 * Binds the message_activity layout, whose LinearLayout root holds a FrameLayout, a Material
 * TabLayout, an ImageView and a TextView. inflate delegates to bind, which looks these four views
 * up by id in that order. It constructs the binding only if all four are found. Otherwise the
 * first absent id is turned into a resource name and thrown in a NullPointerException.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.eldero.android.product.R;

/**
 * A view binding class for the message_activity.xml layout file.
 */
public final class MessageActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout infolistFl;

    /**
     * Typed as the Material components TabLayout, so the layout must use that class for
     * infolist_tl or the cast in bind fails.
     */
    @NonNull
    public final TabLayout infolistTl;

    @NonNull
    public final ImageView topbarLeftIv;

    @NonNull
    public final TextView topbarRightTv;

    /**
     * Private: bind is the only creator and passes only non-null views.
     */
    private MessageActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout infolistFl,
            @NonNull TabLayout infolistTl, @NonNull ImageView topbarLeftIv,
            @NonNull TextView topbarRightTv) {
        this.rootView = rootView;
        this.infolistFl = infolistFl;
        this.infolistTl = infolistTl;
        this.topbarLeftIv = topbarLeftIv;
        this.topbarRightTv = topbarRightTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root itself; the
        // parent, if given, only provides layout params, and attaching requires a non-null parent.
        View root = inflater.inflate(R.layout.message_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageActivityBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so the failure path after the block can report it.
        int id;
        missingId: {
            id = R.id.infolist_fl;
            FrameLayout infolistFl = (FrameLayout) rootView.findViewById(id);
            if (infolistFl == null) {
                break missingId;
            }

            id = R.id.infolist_tl;
            TabLayout infolistTl = (TabLayout) rootView.findViewById(id);
            if (infolistTl == null) {
                break missingId;
            }

            id = R.id.topbar_left_iv;
            ImageView topbarLeftIv = (ImageView) rootView.findViewById(id);
            if (topbarLeftIv == null) {
                break missingId;
            }

            id = R.id.topbar_right_tv;
            TextView topbarRightTv = (TextView) rootView.findViewById(id);
            if (topbarRightTv == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException when bind is given a tree whose
            // root is a different view type.
            return new MessageActivityBinding((LinearLayout) rootView, infolistFl, infolistTl,
                    topbarLeftIv, topbarRightTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
