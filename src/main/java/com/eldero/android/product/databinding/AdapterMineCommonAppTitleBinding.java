/*
 * Binds the adapter_mine_common_app_title layout, whose root is itself the only bound view, a
 * TextView. bind does no id lookup; it only checks the root for null and casts it.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

import java.util.Objects;

/**
 * @explain 常用APP--标题
 */
public final class AdapterMineCommonAppTitleBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView title;

    private AdapterMineCommonAppTitleBinding(@NonNull TextView rootView, @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterMineCommonAppTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterMineCommonAppTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams; attaching happens through addView when requested,
        // which throws if parent is null.
        View root = inflater.inflate(R.layout.adapter_mine_common_app_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterMineCommonAppTitleBinding bind(@NonNull View rootView) {
        // Casting null never throws, so without this check a null root would produce a binding
        // holding nulls; here it throws NullPointerException with the message rootView.
        Objects.requireNonNull(rootView, "rootView");

        TextView title = (TextView) rootView;

        // rootView and title are one TextView, so getRoot() and title refer to the same object,
        // and a root that is not a TextView fails at the cast above.
        return new AdapterMineCommonAppTitleBinding(title, title);
    }
}
