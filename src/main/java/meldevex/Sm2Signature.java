package meldevex;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;

import java.math.BigInteger;

/**
 * An SM2 signature (r, s), DER-encoded as SEQUENCE { INTEGER r, INTEGER s }. computedR holds the value
 * a verification recomputed.
 */
public class Sm2Signature extends ASN1Object {
    public BigInteger r;
    public BigInteger s;
    public BigInteger computedR;

    public Sm2Signature() {
    }

    public Sm2Signature(byte[] r, byte[] s) {
        this.r = new BigInteger(1, r);
        this.s = new BigInteger(1, s);
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(new ASN1Integer(r));
        v.add(new ASN1Integer(s));
        return new DERSequence(v);
    }
}
