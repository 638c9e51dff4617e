/*
 * Binds the adapter_mine_common_app layout: a LinearLayout root holding two RecyclerViews, appList
 * and titleList. Both inflate overloads delegate to bind, which looks up app_list and then
 * title_list and throws for the first one that is missing. Unlike most of the row bindings, the
 * root is exposed only through getRoot, with no public root field.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

/**
 * @explain 常用APP
 */
public final class AdapterMineCommonAppBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView appList;

    @NonNull
    public final RecyclerView titleList;

    private AdapterMineCommonAppBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView appList, @NonNull RecyclerView titleList) {
        this.rootView = rootView;
        this.appList = appList;
        this.titleList = titleList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterMineCommonAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterMineCommonAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated root is returned and a given parent only supplies
        // LayoutParams. A true flag with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.adapter_mine_common_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterMineCommonAppBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Lookups run in field order, so when both lists are missing, only app_list is
            // reported.
            id = R.id.app_list;
            RecyclerView appList = rootView.findViewById(R.id.app_list);
            if (appList == null) {
                break missingId;
            }

            id = R.id.title_list;
            RecyclerView titleList = rootView.findViewById(R.id.title_list);
            if (titleList == null) {
                break missingId;
            }

            // The root is cast only here, after both lists are found, so a missing list is
            // reported before a wrong root type would raise ClassCastException.
            return new AdapterMineCommonAppBinding((LinearLayout) rootView, appList, titleList);
        }
        // id holds the last id assigned before the break; getResourceName turns it into the
        // package:id/name form shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
