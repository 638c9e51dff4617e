/*
 * Same five text fields as BuildSecChannelApdu, with tar in lowercase.
 */
package com.jalnovia.sec.libciss.simkey.entity.response;

public class BuildSecChannelResponse {
    public String apdu;
    public String skuMac;
    public String uKeyId;
    public String tar;
    public String containerId;
}
