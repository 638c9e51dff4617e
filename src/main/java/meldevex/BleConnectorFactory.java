package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.simkey.entity.others.CardInfo;

/**
 * Picks where the SIM key's Bluetooth facts come from: the given MAC address (type 1), or the server's
 * record for the given phone number (type 2). Any other type uses no Bluetooth.
 */
public final class BleConnectorFactory {
    private BleConnectorFactory() {
    }

    public static CardInfoSource create(Context context, int bleType, String bleValue,
                                        final SimKeyCardOperations keyProvider) {
        if (bleType == 1) {
            return new BleCardInfoSource(bleValue);
        }
        if (bleType == 2 && keyProvider != null) {
            final String phone = bleValue;
            return new CardInfoSource() {
                @Override
                public CardInfo readCardInfo() throws CardException {
                    return keyProvider.getCardInfo(phone);
                }
            };
        }
        return null;
    }
}
