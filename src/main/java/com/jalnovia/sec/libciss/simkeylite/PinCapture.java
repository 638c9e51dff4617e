package com.jalnovia.sec.libciss.simkeylite;

/**
 * Passes PIN requests on to another GetPin and keeps the last PIN given, for use after verification.
 */
public class PinCapture implements GetPin {
    private final GetPin delegate;
    private String pin;

    public PinCapture(GetPin delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getPin(String uAppId, int step, int opportunity) {
        pin = delegate.getPin(uAppId, step, opportunity);
        return pin;
    }

    public String getPin() {
        return pin;
    }
}
