/*
 * An ASN.1 value that encodes as a DER SEQUENCE holding a fixed object identifier, followed by the
 * payload under explicit context tag 0.
 */
package meldevex;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public class EncryptionParams implements ASN1Encodable {
    /**
     * Public and read only when toASN1Primitive runs, so replacing it changes later encodings.
     */
    public SignedData payload;

    public EncryptionParams(AlgorithmIdentifier algoId, SignedData payload) {
        this.payload = payload;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        ASN1ObjectIdentifier algoId = new ASN1ObjectIdentifier("1.2.156.10197.6.1.4.2.2");

        v.add(algoId);
        // [0] EXPLICIT content
        v.add(new DERTaggedObject(true, 0, payload));
        return new DERSequence(v);
    }
}
