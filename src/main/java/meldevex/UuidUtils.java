/*
 * Returns a random UUID as 32 characters, its four hyphens removed.
 */
package meldevex;

import java.util.UUID;

public final class UuidUtils {
    public static String randomUuidHex() {
        return UUID.randomUUID().toString().replaceAll("-", "");
    }
}
