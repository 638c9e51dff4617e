package com.jalnovia.sec.libciss.ciss.utils;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;

/**
 * Hands a progress event to the caller's listener: type 0 is a normal message, any other an error.
 */
public class ProgressFramUtils {
    public static void publishProgress(CISSProgressListener listener, int type, int code, String msg) {
        if (listener == null) {
            return;
        }
        if (type == 0) {
            listener.onProgressListenNormal(msg);
        } else {
            listener.onProgressListenError(code, msg);
        }
    }
}
