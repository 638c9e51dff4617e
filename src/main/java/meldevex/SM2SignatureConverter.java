package meldevex;

/**
 * Turns a raw SM2 signature (r || s, 32 bytes each) into its DER form.
 */
public final class SM2SignatureConverter {
    private SM2SignatureConverter() {
    }

    public static byte[] rawToDer(byte[] raw) throws CardException {
        try {
            return new Sm2Signature(ByteUtil.copyRange(raw, 0, 32), ByteUtil.copyRange(raw, 32, 32)).getEncoded("DER");
        } catch (java.io.IOException e) {
            throw new CardException(999999, e.getMessage());
        }
    }
}
