/*
 * Holds typed references to the views of the adapter_message_weather_warning layout: a
 * LinearLayout root and four TextViews for item name, status, time and title. Callers either
 * inflate the layout through one of the inflate overloads, both of which end in bind, or hand an
 * already inflated view straight to bind. bind looks each child up by id and stops at the first
 * one that is missing, so a constructed instance never holds a null view.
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
 * @explain 天气预警
 */
public final class AdapterMessageWeatherWarningBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemName;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    private AdapterMessageWeatherWarningBinding(@NonNull LinearLayout rootView,
            @NonNull TextView itemName,
            @NonNull LinearLayout root,
            @NonNull TextView status,
            @NonNull TextView time,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.itemName = itemName;
        this.root = root;
        this.status = status;
        this.time = time;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterMessageWeatherWarningBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout_* attributes on the XML root have no container to build
        // LayoutParams from, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterMessageWeatherWarningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the inflated root rather than
        // the parent, and the parent only supplies LayoutParams. Attaching is done by hand below,
        // so a true flag with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.adapter_message_weather_warning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterMessageWeatherWarningBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // id is assigned before each lookup so that after a break it still names the view that
            // was not found.
            id = R.id.item_name;
            TextView itemName = rootView.findViewById(R.id.item_name);
            if (itemName == null) {
                break missingId;
            }

            // The cast needs the layout root to be a LinearLayout; any other root type throws
            // ClassCastException before status, time and title are looked up.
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

            return new AdapterMessageWeatherWarningBinding((LinearLayout) rootView, itemName, root,
                    status, time, title);
        }
        // Reached only through a break. For example, if the layout lacks a status view, id still
        // holds R.id.status, and the message ends with its full name in the form
        // package:id/status.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
