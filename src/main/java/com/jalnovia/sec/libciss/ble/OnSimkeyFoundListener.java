package com.jalnovia.sec.libciss.ble;

/**
 * Told of each SIM key a Bluetooth scan finds.
 */
public interface OnSimkeyFoundListener {
    void onSimkeyFound(BluetoothDeviceFake device);
}
