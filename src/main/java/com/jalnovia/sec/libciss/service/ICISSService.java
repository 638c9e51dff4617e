package com.jalnovia.sec.libciss.service;

import android.os.RemoteException;

/**
 * The SDK's scan service (AIDL interface): starts and stops a Bluetooth scan for SIM keys.
 */
public interface ICISSService {
    void startScan(IScanResultCallback callback) throws RemoteException;

    void cancelDiscovery() throws RemoteException;
}
