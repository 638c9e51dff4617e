/*
 * Looks up the PIN input style for a token code, and the empty-string entry serves as the default
 * for empty, null or unregistered codes. Both registered entries hold separate VerifyPinStyleSix
 * instances.
 */
package meldevex;

import com.jalnovia.sec.libciss.simkey.style.VerifyPinStyleSix;

import java.util.HashMap;
import java.util.Map;

public class PinStyleRegistry {
    private static Map<String, ConnectionCallback> styles;

    static {
        styles = new HashMap();
        styles.put("", new VerifyPinStyleSix());
        styles.put("1010000000000013", new VerifyPinStyleSix());
    }

    public static ConnectionCallback getStyle(String tokenCode) {
        if (StrUtil.isEmpty(tokenCode)) {
            tokenCode = "";
        }
        ConnectionCallback pinStyle = styles.get(tokenCode);
        return pinStyle == null ? styles.get("") : pinStyle;
    }

    public static VerifyPinStyleCallback createPinVerifier(String tokenCode, PinConfig config) {
        // The style is resolved first and then wrapped together with the PinConfig into a new
        // callback on every call.
        ConnectionCallback style = getStyle(tokenCode);
        return new VerifyPinStyleCallback(style, config);
    }
}
