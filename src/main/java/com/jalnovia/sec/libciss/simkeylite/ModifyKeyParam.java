package com.jalnovia.sec.libciss.simkeylite;

import com.jalnovia.sec.libciss.simkey.repository.entity.ModifyKeyApdu;

import meldevex.CardException;
import meldevex.StringTriple;

/**
 * Builds the APDUs that change the card key for the card's channel values.
 */
public abstract class ModifyKeyParam {
    public abstract ModifyKeyApdu buildApdu(StringTriple channel) throws CardException;
}
