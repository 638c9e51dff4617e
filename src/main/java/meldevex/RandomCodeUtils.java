/*
 * Draws an eight-digit number from 10000000 to 99999999 with SecureRandom and passes the bytes of
 * its decimal text to HexUtils2.toHexString.
 */
package meldevex;

import java.security.SecureRandom;

public class RandomCodeUtils implements CodeGenerator {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String randomDigits() {
        return HexUtils2.toHexString(String.valueOf(10000000 + RANDOM.nextInt(90000000)).getBytes());
    }
}
