/*
 * Carries the same five text fields as CardInfo, without its MAC check or toString.
 */
package com.jalnovia.sec.libciss.simkey.repository.entity;

public class GetCardInfoSKFJavaResponse {
    public String bluetoothMac3;
    public String bluetoothMac4;
    public String manufacturer;
    public String initConnectPin;
    public String cardType;
}
