/*
 * Callback that reports whether an operation succeeded, together with its result data.
 */
package com.eldero.android.product.utils;

public interface IcallBack {
        void onResponse(boolean success,Object data);
}
