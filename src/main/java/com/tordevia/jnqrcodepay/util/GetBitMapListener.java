package com.tordevia.jnqrcodepay.util;

import android.graphics.Bitmap;

/** Receives the bitmap ZXingUtils made. */
public interface GetBitMapListener {
    void getBit(Bitmap bitmap);
}
