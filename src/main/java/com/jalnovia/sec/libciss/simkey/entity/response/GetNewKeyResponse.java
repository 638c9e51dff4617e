/*
 * Same two APDU text fields as ModifyKeyApdu, without any behaviour.
 */
package com.jalnovia.sec.libciss.simkey.entity.response;

public class GetNewKeyResponse {
    public String devAuthApdu;
    public String modifyKeyApdu;
}
