package com.jalnovia.sec.libciss.simkeylite.entity;

/**
 * What the server needs to wrap an OTP key for this card: session public key, serial number, MAC.
 */
public class OTPKeyParam {
    public String publicKey;
    public String serialNumber;
    public String macV4;
}
