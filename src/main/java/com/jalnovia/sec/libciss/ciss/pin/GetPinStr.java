package com.jalnovia.sec.libciss.ciss.pin;

/**
 * Holds the PIN (or PIN flag) handed to a signing call.
 */
public class GetPinStr {
    private final String pin;

    public GetPinStr(String pin) {
        this.pin = pin;
    }

    public String getPin() {
        return pin;
    }
}
