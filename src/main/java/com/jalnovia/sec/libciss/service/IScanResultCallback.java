package com.jalnovia.sec.libciss.service;

import android.os.RemoteException;

/**
 * Told of each device a scan finds (AIDL callback).
 */
public interface IScanResultCallback {
    void onScanResult(String deviceName, String deviceAddr, int deviceRssi) throws RemoteException;

    abstract class Stub implements IScanResultCallback {
    }
}
