/*
 * Models an ASN.1 SEQUENCE of a fixed content-type OID, an algorithm identifier and tagged
 * encrypted octets, and converts it to and from DER through BouncyCastle's ASN1Object. Parsing
 * reads only elements 1 and 2, and encoding always writes the fixed OID back as element 0, so a
 * decoded and re-encoded value carries this OID whatever it had before.
 */
package meldevex;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

/**
 * The encrypted content of an envelope (PKCS#7 EncryptedContentInfo): content type (GM/T 0010 data),
 * the content encryption algorithm with its parameters, and the encrypted content as [0].
 */
public class KeyInfoSequence extends ASN1Object {
    private static final ASN1ObjectIdentifier DATA = new ASN1ObjectIdentifier("1.2.156.10197.6.1.4.2.1");

    private final OidSequence algorithm;
    private final TaggedOctets encryptedContent;

    public KeyInfoSequence(OidSequence algorithm, TaggedOctets encryptedContent) {
        this.algorithm = algorithm;
        this.encryptedContent = encryptedContent;
    }

    public static KeyInfoSequence getInstance(Object obj) {
        if (obj instanceof KeyInfoSequence) {
            return (KeyInfoSequence) obj;
        }
        ASN1Sequence seq = ASN1Sequence.getInstance(obj);
        // Element 0, the content type, is skipped; a sequence with fewer than three elements makes
        // getObjectAt throw.
        return new KeyInfoSequence(OidSequence.getInstance(seq.getObjectAt(1)),
                TaggedOctets.getInstance(seq.getObjectAt(2)));
    }

    public OidSequence getAlgorithm() {
        return algorithm;
    }

    public TaggedOctets getEncryptedContent() {
        return encryptedContent;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(DATA);
        v.add(algorithm);
        v.add(encryptedContent);
        return new DERSequence(v);
    }
}
