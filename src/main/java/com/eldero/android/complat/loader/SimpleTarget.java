package com.eldero.android.complat.loader;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;

/**
 * Target that only takes the loaded resource (see LoaderUtils.Builder.show(SimpleTarget)).
 */
public abstract class SimpleTarget<T> extends CustomTarget<T> {

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
