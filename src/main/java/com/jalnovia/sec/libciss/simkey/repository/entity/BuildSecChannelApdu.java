package com.jalnovia.sec.libciss.simkey.repository.entity;

/**
 * APDU that opens a secure channel to a UKey application, with its MAC and target.
 */
public class BuildSecChannelApdu {
    public String apdu;
    public String skuMac;
    public String uKeyId;
    public String containerId;
    public String Tar;
}
