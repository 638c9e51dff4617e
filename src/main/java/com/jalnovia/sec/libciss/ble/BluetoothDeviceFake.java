package com.jalnovia.sec.libciss.ble;

/**
 * A Bluetooth device seen by a scan: name, address and signal strength.
 */
public class BluetoothDeviceFake {
    public String name;
    public String address;
    public int rssi;

    public BluetoothDeviceFake(String name, String address, int rssi) {
        this.name = name;
        this.address = address;
        this.rssi = rssi;
    }

    public String getName() {
        return name;
    }
}
