/*
 * Loads images through Glide with a fluent Builder. The setters record the target view, the model
 * (a URL passed through ServerRedirect.apply, or a resource id) and display options, and show
 * builds one Glide request from them. Both show variants pass imageView to Glide.with, so into
 * must be called before either one, even when the result goes to a SimpleTarget.
 */
package com.eldero.android.complat.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.complat.http.ServerRedirect;

/**
 * Image loading on Glide.
 */
public class LoaderUtils {

    /** Empties Glide's disk cache; call off the main thread. */
    public static void clearDiskCache(Context context) {
        Glide.get(context).clearDiskCache();
    }

    public static class Builder {
        private ImageView imageView;
        private Object model;
        /**
         * The default of 0 means no placeholder; the same holds for error.
         */
        private int placeholder;
        private int error;
        private boolean centerCrop;
        private boolean circle;
        /**
         * Used only by show(); the bitmap variant ignores it and the listener.
         */
        private boolean crossFade = true;
        private RequestListener<Drawable> listener;

        public Builder into(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder load(String url) {
            // The URL is rewritten by ServerRedirect.apply when it is set, not when it is shown.
            this.model = ServerRedirect.apply(url);
            return this;
        }

        public Builder load(Integer resId) {
            this.model = resId;
            return this;
        }

        public Builder placeholder(int resId) {
            this.placeholder = resId;
            return this;
        }

        public Builder error(int resId) {
            this.error = resId;
            return this;
        }

        public Builder centerCrop() {
            this.centerCrop = true;
            return this;
        }

        public Builder isCircle(boolean circle) {
            this.circle = circle;
            return this;
        }

        public Builder hasCrossFade(boolean crossFade) {
            this.crossFade = crossFade;
            return this;
        }

        public Builder listener(RequestListener<Drawable> listener) {
            this.listener = listener;
            return this;
        }

        private RequestOptions options() {
            // RequestOptions methods return the options to use, so each result is reassigned; when
            // both centerCrop and circle are set, circleCrop is applied after centerCrop.
            RequestOptions options = new RequestOptions();
            if (placeholder != 0) {
                options = options.placeholder(placeholder);
            }
            if (error != 0) {
                options = options.error(error);
            }
            if (centerCrop) {
                options = options.centerCrop();
            }
            if (circle) {
                options = options.circleCrop();
            }
            return options;
        }

        /** Loads into the ImageView. */
        public void show() {
            // A new request into the same ImageView replaces whatever Glide was loading into it.
            RequestBuilder<Drawable> request = Glide.with(imageView).load(model).apply(options());
            if (crossFade) {
                request = request.transition(DrawableTransitionOptions.withCrossFade());
            }
            if (listener != null) {
                request = request.listener(listener);
            }
            request.into(imageView);
        }

        /** Loads a bitmap and hands it to the target instead of the ImageView. */
        public void show(SimpleTarget<Bitmap> target) {
            // asBitmap decodes to a Bitmap for the target, while Glide.with(imageView) still ties
            // the load to the view's lifecycle.
            Glide.with(imageView).asBitmap().load(model).apply(options()).into(target);
        }
    }
}
