package com.jalnovia.sec.libciss.ciss;

/**
 * Told of PIN events (code and message) by the SDK.
 */
public interface CISSObjectListener {
    void onPinListener(int code, String msg);
}
