/*
 * Binds the adapter_scan_item layout: a RelativeLayout root holding an ImageView ivMore and two
 * TextViews, tvIdcard and tvName. Both inflate overloads pass the inflated root to bind. bind
 * finds the three children in the order iv_more, tv_idcard, tv_name and throws a
 * NullPointerException naming the first id that is missing. A built instance has every field set.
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
 * @explain 身份证列表
 */
public final class AdapterScanItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivMore;

    /**
     * Filled with the root view itself, so it is the same object getRoot returns.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView tvIdcard;

    @NonNull
    public final TextView tvName;

    private AdapterScanItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMore,
            @NonNull RelativeLayout root, @NonNull TextView tvIdcard, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivMore = ivMore;
        this.root = root;
        this.tvIdcard = tvIdcard;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterScanItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterScanItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated root comes back and a given parent only lends
        // LayoutParams. A true flag with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.adapter_scan_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterScanItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // id is reassigned before each lookup so that, after a break, it still names the view
            // that was not found.
            id = R.id.iv_more;
            ImageView ivMore = rootView.findViewById(R.id.iv_more);
            if (ivMore == null) {
                break missingId;
            }

            // Cast after iv_more is found, so a root of another type throws ClassCastException
            // before either TextView is looked up.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.tv_idcard;
            TextView tvIdcard = rootView.findViewById(R.id.tv_idcard);
            if (tvIdcard == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(R.id.tv_name);
            if (tvName == null) {
                break missingId;
            }

            return new AdapterScanItemBinding((RelativeLayout) rootView, ivMore, root, tvIdcard,
                    tvName);
        }
        // For example, if tv_idcard is missing, the break leaves id at R.id.tv_idcard and tv_name
        // is never looked up. The message names the missing view as package:id/tv_idcard.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
