/*
 * Wraps a Bouncy Castle AlgorithmIdentifier so that its DER encoding always carries an explicit
 * NULL parameters field after the algorithm OID. fromObject turns an existing instance or an ASN.1
 * sequence into this type and keeps only the OID. toASN1Primitive rebuilds the two-element
 * sequence every time it encodes.
 */
package meldevex;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public class AlgorithmIdentifierWithNull extends AlgorithmIdentifier {
    public AlgorithmIdentifierWithNull(ASN1ObjectIdentifier type) {
        super(type);
    }

    /**
     * Reads only element 0 as the OID, so any parameters in the incoming sequence are dropped and
     * come back as NULL on re-encoding.
     */
    private AlgorithmIdentifierWithNull(ASN1Sequence seq) {
        super(ASN1ObjectIdentifier.getInstance(seq.getObjectAt(0)));
    }

    /**
     * Returns the argument unchanged if it already has this type and null for null. Anything else
     * is parsed as a sequence, and ASN1Sequence.getInstance throws IllegalArgumentException for
     * objects it cannot convert.
     */
    public static AlgorithmIdentifierWithNull fromObject(Object obj) {
        if (obj instanceof AlgorithmIdentifierWithNull) return (AlgorithmIdentifierWithNull) obj;
        if (obj != null) return new AlgorithmIdentifierWithNull(ASN1Sequence.getInstance(obj));
        return null;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        // Builds SEQUENCE { OID, NULL } whatever parameters the superclass holds.
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(getAlgorithm());
        v.add(DERNull.INSTANCE);
        return new DERSequence(v);
    }
}
