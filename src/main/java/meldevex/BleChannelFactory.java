package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.simkey.entity.others.CardInfo;

/**
 * Builds the card SDK that talks to a SIM key over Bluetooth, addressed by the card info.
 */
public final class BleChannelFactory {
    /** The Bluetooth session is encrypted with SM4 (mode 2 of BleServiceStub). */
    private static final int SESSION_ALGORITHM = 2;

    private BleChannelFactory() {
    }

    public static SimKeyService create(Context context, CardInfo cardInfo) {
        BleApduChannel channel = new BleApduChannel(new Ble4Device(context));
        channel.setDevice(cardInfo.bluetoothMac3, cardInfo.initConnectPin, SESSION_ALGORITHM);
        return new LoggingCardSdk(new CardKeyManager(context, channel));
    }
}
