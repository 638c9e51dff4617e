package com.jalnovia.sec.libciss.simkeylite;

/**
 * Supplies a new PIN to set.
 */
public interface SetPin {
    String getPinForSet();
}
