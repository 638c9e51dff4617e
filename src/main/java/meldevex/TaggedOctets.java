/*
 * Wraps a byte array that is encoded as an implicitly tagged [0] OCTET STRING. getInstance returns
 * an existing instance as is and null for null. For any other input it parses a tagged object and
 * reads the octet string inside it.
 */
package meldevex;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERTaggedObject;

public class TaggedOctets implements ASN1Encodable {

    private byte[] octets;

    private TaggedOctets(ASN1TaggedObject der){
        ASN1OctetString os       = ASN1OctetString.getInstance(der.getObject());
        octets = os.getOctets();
    }

    public TaggedOctets(byte[] octets) {
        // The array is stored, not copied, so later changes to it show up in the encoding.
        this.octets = octets;
    }

    public static TaggedOctets getInstance(Object obj) {
        return obj instanceof  TaggedOctets?(TaggedOctets)obj:(obj != null?new TaggedOctets(DERTaggedObject.getInstance(obj)):null);
    }

    public byte[] getOctets(){
        return this.octets;
    }

    public ASN1Primitive toASN1Primitive() {
        DEROctetString os = new DEROctetString(octets);
        return new DERTaggedObject(false, 0, os);
    }
}
