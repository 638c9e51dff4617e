package meldevex;

import java.nio.charset.StandardCharsets;

/**
 * Text held by the card: hex of ASCII text, and BCD digits with swapped nibbles (ICCID).
 */
public final class StringCodec {
    private StringCodec() {
    }

    public static String hexToString(String hex) {
        return new String(HexUtils3.fromHex(hex), StandardCharsets.US_ASCII).trim();
    }

    /** Swaps each pair of digits and drops the 'F' filler. */
    public static String parse(String swapped) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i + 1 < swapped.length(); i += 2) {
            sb.append(swapped.charAt(i + 1)).append(swapped.charAt(i));
        }
        return sb.toString().replace("F", "").replace("f", "");
    }
}
