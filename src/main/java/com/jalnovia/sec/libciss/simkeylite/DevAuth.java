package com.jalnovia.sec.libciss.simkeylite;

import com.jalnovia.sec.libciss.simkey.repository.entity.BuildSecChannelApdu;

import meldevex.CardException;
import meldevex.StringTriple;

/**
 * Device authentication: builds (through the server) the secure-channel APDU for the card's channel values.
 */
public abstract class DevAuth {
    public abstract BuildSecChannelApdu buildSecChannelApdu(StringTriple channel) throws CardException;
}
