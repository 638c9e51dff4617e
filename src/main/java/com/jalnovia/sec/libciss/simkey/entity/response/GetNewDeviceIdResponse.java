/*
 * Same two APDU text fields as ModifySerialNumberApdu, without any behaviour.
 */
package com.jalnovia.sec.libciss.simkey.entity.response;

public class GetNewDeviceIdResponse {
    public String devAuthApdu;
    public String modifySerialNumberApdu;
}
