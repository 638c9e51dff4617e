/*
 * Pair of APDU strings returned by ModifyKeyParam.buildApdu, with no behaviour.
 */
package com.jalnovia.sec.libciss.simkey.repository.entity;

public class ModifyKeyApdu {
    public String devAuthApdu;
    public String modifyKeyApdu;
}
