package com.jalnovia.sec.libciss.ciss.pin;

import com.jalnovia.sec.libciss.simkeylite.GetPin;

/**
 * Holds the PIN (or PIN flag) handed to a signing call.
 */
public class GetPinStr implements GetPin {
    private final String pin;

    public GetPinStr(String pin) {
        this.pin = pin;
    }

    public String getPin() {
        return pin;
    }

    /** A PIN given up front: every prompt gets the same PIN. */
    @Override
    public String getPin(String uAppId, int step, int opportunity) {
        return pin;
    }
}
