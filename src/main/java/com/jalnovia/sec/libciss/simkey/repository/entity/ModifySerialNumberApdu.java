/*
 * Pair of APDU strings returned by ModifySerialNumberParam.buildApdu, with no behaviour.
 */
package com.jalnovia.sec.libciss.simkey.repository.entity;

public class ModifySerialNumberApdu {
    public String devAuthApdu;
    public String modifySerialNumberApdu;
}
