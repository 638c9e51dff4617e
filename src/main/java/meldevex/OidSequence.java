/*
 * Encodes and parses an ASN.1 SEQUENCE that holds an object identifier and then an optional OCTET
 * STRING. When built from raw bytes, the identifier is a fixed literal. getInstance parses an
 * existing encoding, and toASN1Primitive writes the DER form back.
 */
package meldevex;

import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

public class OidSequence implements ASN1Encodable {

    private String oid;

    private byte[] octets;

    private OidSequence(ASN1Sequence seq) {
        oid="1.2.156.10197.1.104.1.4";
        Enumeration<?> objects = seq.getObjects();
        // The first element must be an object identifier, and it replaces the default set above. A
        // second element, if present, must be an octet string.
        oid = ASN1ObjectIdentifier.getInstance(objects.nextElement())
                .getId();
        if (objects.hasMoreElements()) {
            octets = DEROctetString.getInstance(objects.nextElement())
                    .getOctets();
        }
    }

    public OidSequence(byte[] mac) {
        oid="1.2.156.10197.1.104.1.4";
        this.octets = mac;
    }

    /**
     * Returns an OidSequence unchanged, parses anything else as a sequence, and maps null to null.
     */
    public static OidSequence getInstance(Object obj) {
        if (obj instanceof OidSequence) {
            return (OidSequence) obj;
        }
        if (obj != null) {
            return new OidSequence(ASN1Sequence.getInstance(obj));
        }
        return null;
    }

    public byte[] getOctets() {
        return octets;
    }

    public String getOid() {
        return oid;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(new ASN1ObjectIdentifier(oid));
        // The octet string is written only when octets is set, matching the optional second
        // element on parse.
        if (octets != null) {
            v.add(new DEROctetString(octets));
        }
        return new DERSequence(v);
    }
}
