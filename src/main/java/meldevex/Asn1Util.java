/*
 * Static helper that turns any ASN.1 structure into its DER bytes by converting it to its
 * primitive form first.
 */
package meldevex;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Encoding;

import java.io.IOException;

public final class Asn1Util {
    private Asn1Util() {
    }

    /** DER encoding of an ASN.1 structure. */
    public static byte[] encode(ASN1Encodable obj) throws IOException {
        return obj.toASN1Primitive().getEncoded(ASN1Encoding.DER);
    }
}
