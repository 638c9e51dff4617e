/*
 * Wraps a Bluetooth card channel and a service stub as one BleConnection. The constructor
 * registers the channel as the stub's callback. connect opens the link if needed and then
 * authenticates, and transmit sends APDUs through the stub.
 */
package meldevex;

import android.content.Context;

public class Ble4Device implements BleConnection {
    private CardChannel bleDevice;
    private BleServiceStub serviceStub;

    public Ble4Device(Context context) {
        bleDevice = BluetoothChannel.getInstance(context);
        serviceStub = BleServiceStub.getInstance();
        serviceStub.setCallback(bleDevice);
    }

    @Override
    public int connect(String address, String connectPin, int appAlgoType) {
        // The device at address is connected to only while not connected. A non-zero code is
        // returned at once and authentication is skipped.
        if (!isConnected()) {
            int code = bleDevice.parseStatus(address);
            if (code != 0) {
                return code;
            }
        }
        // A fresh random-digit session key is made on every connect, including when the link was
        // already up, so each call authenticates again.
        String sessionKey = RandomCodeUtils.randomDigits();
        return serviceStub.authenticate(connectPin, appAlgoType, sessionKey);
    }

    @Override
    public String getName() {
        return "Ble4";
    }

    @Override
    public String transmit(String apduHex) {
        return serviceStub.sendApdu(apduHex,2);
    }
    @Override
    public void close() {
        bleDevice.close();
    }

    public boolean isConnected() {
        return bleDevice.isConnected();
    }
}
