/*
 * Binds the lightapp_webview layout, a LinearLayout root holding nine views: a Cordova
 * SystemWebView, two RelativeLayouts, five ImageViews and a TextView. Callers get an instance from
 * inflate, which always delegates to bind, or from bind on an existing tree. bind resolves the
 * nine ids one after another and builds the binding only when every lookup returns a view.
 * Otherwise it throws, naming the first id it could not find. Each lookup also casts, so a view
 * whose id matches but whose class differs fails with ClassCastException rather than the
 * NullPointerException.
 */
package com.eldero.android.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.product.R;

import org.apache.cordova.engine.SystemWebView;

/**
 * A view binding class for the lightapp_webview.xml layout file.
 */
public final class LightappWebviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Cast to the Cordova engine's SystemWebView class, so the layout must declare that class, or
     * a subclass of it, under this id.
     */
    @NonNull
    public final SystemWebView cordovaWebview;

    @NonNull
    public final RelativeLayout errorRl;

    @NonNull
    public final ImageView topBackIv;

    @NonNull
    public final ImageView topCloseIv;

    @NonNull
    public final ImageView topCollectIv;

    @NonNull
    public final ImageView topRefreshIv;

    @NonNull
    public final RelativeLayout topRl;

    @NonNull
    public final ImageView topShareIv;

    @NonNull
    public final TextView webviewTitle;

    /**
     * Private: only bind calls it, so every field is guaranteed non-null.
     */
    private LightappWebviewBinding(@NonNull LinearLayout rootView, @NonNull SystemWebView cordovaWebview,
            @NonNull RelativeLayout errorRl, @NonNull ImageView topBackIv,
            @NonNull ImageView topCloseIv, @NonNull ImageView topCollectIv,
            @NonNull ImageView topRefreshIv, @NonNull RelativeLayout topRl,
            @NonNull ImageView topShareIv, @NonNull TextView webviewTitle) {
        this.rootView = rootView;
        this.cordovaWebview = cordovaWebview;
        this.errorRl = errorRl;
        this.topBackIv = topBackIv;
        this.topCloseIv = topCloseIv;
        this.topCollectIv = topCollectIv;
        this.topRefreshIv = topRefreshIv;
        this.topRl = topRl;
        this.topShareIv = topShareIv;
        this.webviewTitle = webviewTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the root's layout attributes are not turned into layout params; use the
     * three-argument form when the view will go into a known container.
     */
    @NonNull
    public static LightappWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LightappWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the LinearLayout root, which bind can
        // cast; with true, inflate would return the parent instead.
        View root = inflater.inflate(R.layout.lightapp_webview, parent, false);
        if (attachToParent) {
            // parent must be non-null here; apart from this call, its only use is to supply layout
            // params.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LightappWebviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The web view is looked up first, so if it and later views are all absent, the
            // exception names cordova_webview.
            id = R.id.cordova_webview;
            SystemWebView cordovaWebview = (SystemWebView) rootView.findViewById(id);
            if (cordovaWebview == null) {
                break missingId;
            }

            id = R.id.error_rl;
            RelativeLayout errorRl = (RelativeLayout) rootView.findViewById(id);
            if (errorRl == null) {
                break missingId;
            }

            id = R.id.top_back_iv;
            ImageView topBackIv = (ImageView) rootView.findViewById(id);
            if (topBackIv == null) {
                break missingId;
            }

            id = R.id.top_close_iv;
            ImageView topCloseIv = (ImageView) rootView.findViewById(id);
            if (topCloseIv == null) {
                break missingId;
            }

            id = R.id.top_collect_iv;
            ImageView topCollectIv = (ImageView) rootView.findViewById(id);
            if (topCollectIv == null) {
                break missingId;
            }

            id = R.id.top_refresh_iv;
            ImageView topRefreshIv = (ImageView) rootView.findViewById(id);
            if (topRefreshIv == null) {
                break missingId;
            }

            id = R.id.top_rl;
            RelativeLayout topRl = (RelativeLayout) rootView.findViewById(id);
            if (topRl == null) {
                break missingId;
            }

            id = R.id.top_share_iv;
            ImageView topShareIv = (ImageView) rootView.findViewById(id);
            if (topShareIv == null) {
                break missingId;
            }

            id = R.id.webview_title;
            TextView webviewTitle = (TextView) rootView.findViewById(id);
            if (webviewTitle == null) {
                break missingId;
            }

            // The root cast requires the bound tree's top view to be a LinearLayout; bind on any
            // other view throws ClassCastException after all nine lookups succeed.
            return new LightappWebviewBinding((LinearLayout) rootView, cordovaWebview, errorRl,
                    topBackIv, topCloseIv, topCollectIv, topRefreshIv, topRl, topShareIv,
                    webviewTitle);
        }
        // Reached only through a break, with id still holding the value of the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
