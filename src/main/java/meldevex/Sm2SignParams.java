/*
 * ASN.1 wrapper pairing a fixed object identifier with a CmsSignedStructure. toASN1Primitive
 * writes SEQUENCE { OID, [0] EXPLICIT params }, and fromObject reads the same shape back or
 * returns an existing instance unchanged.
 */
package meldevex;

import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;

public class Sm2SignParams implements ASN1Encodable {

    private CmsSignedStructure params;

    public Sm2SignParams(CmsSignedStructure params) {
        this.params = params;
    }

    private Sm2SignParams(ASN1Sequence seq) {
        // Exactly two elements are required; any other count throws IllegalArgumentException
        // before anything is read.
        if (seq.size() != 2) {
            throw new IllegalArgumentException("Bad sequence size: " + seq.size());
        }

        Enumeration e = seq.getObjects();

        ASN1ObjectIdentifier oid = ASN1ObjectIdentifier.getInstance(e.nextElement());
        // params is parsed before the OID is compared, so malformed content fails in
        // CmsSignedStructure.getInstance even when the OID is also wrong.
        params = CmsSignedStructure.getInstance(DERTaggedObject.getInstance(e.nextElement()).getObject());

        if (!"1.2.156.10197.6.1.4.2.3".equals(oid.getId())) {
            throw new IllegalArgumentException("Bad oid: " + oid.getId());
        }
    }

    public static Sm2SignParams fromObject(Object o) {
        if (o instanceof Sm2SignParams) {
            return (Sm2SignParams) o;
        } else if (o != null) {
            return new Sm2SignParams(ASN1Sequence.getInstance(o));
        }
        // A null argument returns null rather than throwing.
        return null;
    }

    public CmsSignedStructure getParams() {
        return params;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(new ASN1ObjectIdentifier("1.2.156.10197.6.1.4.2.3"));
        // true makes tag 0 explicit, matching how the parsing constructor unwraps it.
        v.add(new DERTaggedObject(true, 0, params));
        return new DERSequence(v);
    }
}
