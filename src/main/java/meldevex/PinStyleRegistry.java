package meldevex;

import com.jalnovia.sec.libciss.simkey.style.VerifyPinStyleSix;

import java.util.HashMap;
import java.util.Map;

/**
 * Both entries are VerifyPinStyleSix, so every lookup currently yields that style.
 */
public class PinStyleRegistry {
    private static Map<String, PinStyle> styles;

    static {
        HashMap hashMap = new HashMap();
        styles = hashMap;
        hashMap.put("", new VerifyPinStyleSix());
        styles.put("1010000000000013", new VerifyPinStyleSix());
    }

    public static PinStyle getStyle(String str) {
        if (StrUtil.isEmpty(str)) {
            str = "";
        }
        PinStyle pinStyle = styles.get(str);
        // Unknown or empty token codes fall back to the "" entry.
        return pinStyle == null ? styles.get("") : pinStyle;
    }

    public static PinVerifier createPinVerifier(String tokenCode, PinConfig config) {
        PinStyle style = getStyle(tokenCode);
        return new PinVerifier(style, config);
    }
}
