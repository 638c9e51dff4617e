package meldevex;

import com.jalnovia.sec.libciss.simkey.entity.others.CardInfo;

/**
 * Card info for a SIM key found by its Bluetooth address.
 */
public final class CardInfoParser {
    private CardInfoParser() {
    }

    public static CardInfo parseCardInfo(String address) {
        if (StrUtil.isEmpty(address)) {
            return null;
        }
        CardInfo cardInfo = new CardInfo();
        cardInfo.bluetoothMac3 = address.trim().toUpperCase();
        return cardInfo;
    }
}
