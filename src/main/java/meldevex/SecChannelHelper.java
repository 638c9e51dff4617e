/*
 * Builds the opening command of a secure channel exchange and pulls the card's counter and random
 * out of its reply. Call buildCommand, then parseResponse, then the getters, which return empty
 * strings until those calls have run.
 */
package meldevex;

import java.security.SecureRandom;

public class SecChannelHelper {

    private String randomValue = "";
    private String counter = "";
    private String cardRandom = "";

    /**
     * str must have at least 16 characters, or substring throws.
     */
    public static String takeLast16(String str) {
        return str.substring(str.length() - 16);
    }

    /**
     * Eight random bytes, hex-encoded by HexUtils3.
     */
    private String generateRandom() {
        SecureRandom secureRandom = new SecureRandom();
        byte[] bytes = new byte[8];
        secureRandom.nextBytes(bytes);
        return HexUtils3.toHex(bytes);
    }

    public String buildCommand() {
        // Each call replaces randomValue, so the value from getRandomValue belongs to the most
        // recent command.
        randomValue = generateRandom();
        return "8050" + "2000" + "08" + randomValue;
    }

    public void parseResponse(String str) {
        // The response must be at least 40 characters long. counter is characters 24 to 27 and
        // cardRandom is 28 to 39; shorter input throws StringIndexOutOfBoundsException and leaves
        // the old values in place.
        counter = str.substring(24, 28);
        cardRandom = str.substring(28, 40);
        LogUtil.debug("FDWBuildSecChannelHelper", "counter:" + counter);
        LogUtil.debug("FDWBuildSecChannelHelper", "cardRandom:" + cardRandom);
    }

    public String getCardRandom() {
        return cardRandom;
    }

    public String getCounter() {
        return counter;
    }

    public String getRandomValue() {
        return randomValue;
    }

}
