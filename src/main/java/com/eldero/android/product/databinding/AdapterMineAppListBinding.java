/*
 * Binds the adapter_mine_app_list layout: a RelativeLayout root holding two ImageViews, a plain
 * View and a TextView. Both inflate overloads pass the inflated root to bind. bind resolves the
 * four children by id in the order go, image, line, text and throws for the first one that is
 * absent.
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

public final class AdapterMineAppListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView go;

    @NonNull
    public final ImageView image;

    /**
     * Typed as a plain View, so any widget class under the line id satisfies bind.
     */
    @NonNull
    public final View line;

    /**
     * Not looked up by id: bind fills it with the inflated root itself, so it is the same object
     * getRoot returns.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView text;

    private AdapterMineAppListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView go,
            @NonNull ImageView image, @NonNull View line, @NonNull RelativeLayout root,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.go = go;
        this.image = image;
        this.line = line;
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterMineAppListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterMineAppListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams because attachToRoot is false. A true
        // attachToParent with a null parent fails at addView with NullPointerException.
        View root = inflater.inflate(R.layout.adapter_mine_app_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterMineAppListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // findViewById casts each result to the declared type through its generic return, so a
            // view of another class under this id throws ClassCastException instead of breaking
            // out.
            id = R.id.go;
            ImageView go = rootView.findViewById(R.id.go);
            if (go == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = rootView.findViewById(R.id.image);
            if (image == null) {
                break missingId;
            }

            id = R.id.line;
            View line = rootView.findViewById(R.id.line);
            if (line == null) {
                break missingId;
            }

            // Cast before the text lookup, so a non-RelativeLayout root throws ClassCastException
            // even if text is also missing.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.text;
            TextView text = rootView.findViewById(R.id.text);
            if (text == null) {
                break missingId;
            }

            return new AdapterMineAppListBinding((RelativeLayout) rootView, go, image, line, root,
                    text);
        }
        // For example, with image present but line absent, the block breaks at the third check and
        // the exception names the line id, not text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
