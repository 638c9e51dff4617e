/*
 * Hands out one in-process scan service, created lazily by bind and dropped by unbind after its
 * scan is stopped. The service holds at most one Bluetooth LE ScanCallback: startScan stops any
 * earlier one before registering a new one, and cancelDiscovery stops and clears it. Each scan
 * result goes to the caller's IScanResultCallback as name, address and RSSI.
 */
package com.jalnovia.sec.libciss.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import meldevex.Callback3;
import meldevex.LogUtil;

/**
 * Gives the SDK its scan service. The service runs in this process on the phone's Bluetooth LE scanner.
 */
public class CissServiceWrapper {
    private final Context context;
    private volatile ICISSService service;

    public CissServiceWrapper(Context context) {
        // Prefers the application context and falls back to the given one when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public ICISSService getService() {
        return service;
    }

    /**
     * The callback runs at once on the calling thread with the service, whether it is new or
     * existing.
     */
    public void bind(Context context, Callback3<ICISSService> callback) {
        if (service == null) {
            service = new LocalScanService();
        }
        callback.onResult(service);
    }

    public void unbind(Context context) {
        ICISSService s = service;
        if (s != null) {
            try {
                s.cancelDiscovery();
            } catch (Exception e) {
                LogUtil.warnWithCause("CissServiceWrapper", e.getMessage(), e);
            }
        }
        // Cleared even when stopping failed, so the next bind makes a fresh service.
        service = null;
    }

    private static final class LocalScanService implements ICISSService {
        private ScanCallback scanCallback;

        /**
         * Synchronized with cancelDiscovery so that the shared scanCallback is swapped or cleared
         * by one call at a time.
         */
        @Override
        public synchronized void startScan(final IScanResultCallback callback) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
            // With no adapter or no LE scanner, for example when Bluetooth is off, this only logs
            // and returns, and the callback never hears back.
            if (scanner == null) {
                LogUtil.error("CissServiceWrapper", "蓝牙不可用");
                return;
            }
            // Stops the earlier scan first so that only one callback stays registered with the
            // scanner.
            if (scanCallback != null) {
                scanner.stopScan(scanCallback);
            }
            scanCallback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    BluetoothDevice device = result.getDevice();
                    // A failing caller callback is logged, not thrown, so the scan keeps running.
                    try {
                        callback.onScanResult(device.getName(), device.getAddress(), result.getRssi());
                    } catch (Exception e) {
                        LogUtil.warnWithCause("CissServiceWrapper", e.getMessage(), e);
                    }
                }
            };
            scanner.startScan(scanCallback);
        }

        @Override
        public synchronized void cancelDiscovery() {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
            if (scanner != null && scanCallback != null) {
                scanner.stopScan(scanCallback);
            }
            // Cleared even when no scanner was found, so a later startScan will not try to stop
            // it.
            scanCallback = null;
        }
    }
}
