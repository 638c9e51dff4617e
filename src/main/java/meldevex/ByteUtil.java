package meldevex;

public final class ByteUtil {
    private ByteUtil() {
    }

    /** The len bytes of data starting at from. */
    public static byte[] copyRange(byte[] data, int from, int len) {
        byte[] out = new byte[len];
        System.arraycopy(data, from, out, 0, len);
        return out;
    }
}
