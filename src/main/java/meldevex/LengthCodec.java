package meldevex;

/**
 * BER-TLV length field as hex: one byte below 0x80, else 81 xx or 82 xxxx.
 */
public final class LengthCodec {
    private LengthCodec() {
    }

    public static String encodeLength(int length) {
        if (length < 0 || length > 0xFFFF) {
            throw new IllegalArgumentException("length " + length);
        }
        if (length < 0x80) {
            return HexUtils3.toHex((byte) length);
        }
        if (length <= 0xFF) {
            return "81" + HexUtils3.toHex((byte) length);
        }
        return "82" + HexUtils3.toHex((byte) (length >> 8)) + HexUtils3.toHex((byte) length);
    }
}
