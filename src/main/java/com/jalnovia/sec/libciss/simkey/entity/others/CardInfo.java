package com.jalnovia.sec.libciss.simkey.entity.others;

/**
 * Card facts read from the server or the card: Bluetooth addresses, maker, initial connect PIN, type.
 */
public class CardInfo {
    public String bluetoothMac3;
    public String bluetoothMac4;
    public String manufacturer;
    public String initConnectPin;
    public String cardType;

    /** True when the Bluetooth address is a well-formed MAC (six hex pairs with ':'). */
    public static boolean isMacAddrRight(CardInfo cardInfo) {
        return cardInfo.bluetoothMac3 != null
                && cardInfo.bluetoothMac3.trim().matches("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}");
    }

    @Override
    public String toString() {
        return "CardInfo{bluetoothMac3=" + bluetoothMac3 + ", bluetoothMac4=" + bluetoothMac4
                + ", manufacturer=" + manufacturer + ", cardType=" + cardType + '}';
    }
}
