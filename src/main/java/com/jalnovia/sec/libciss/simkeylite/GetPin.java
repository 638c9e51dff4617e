package com.jalnovia.sec.libciss.simkeylite;

/**
 * Asks the user for a PIN: step 0 is the first prompt, later steps retries with the chances left.
 * A null or empty answer means the user cancelled.
 */
public interface GetPin {
    String getPin(String uAppId, int step, int opportunity);
}
