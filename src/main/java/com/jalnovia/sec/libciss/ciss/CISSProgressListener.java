package com.jalnovia.sec.libciss.ciss;

/**
 * Receives the progress messages and errors of an SDK call.
 */
public interface CISSProgressListener {
    void onProgressListenNormal(String msg);

    void onProgressListenError(int code, String msg);
}
