package com.jalnovia.sec.libciss.simkeylite;

import com.jalnovia.sec.libciss.simkey.repository.entity.ModifySerialNumberApdu;

import meldevex.CardException;
import meldevex.StringTriple;

/**
 * Builds the APDUs that change the card's serial number for the card's channel values.
 */
public abstract class ModifySerialNumberParam {
    public abstract ModifySerialNumberApdu buildApdu(StringTriple channel) throws CardException;
}
