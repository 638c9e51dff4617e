/*
 * Models one envelope recipient as an ASN.1 object that BouncyCastle can encode. It is built
 * either from its three parts or, through getInstance, from a parsed sequence. Encoding always
 * writes version 0 followed by the three stored parts in a fixed order.
 */
package meldevex;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.IssuerAndSerialNumber;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

/**
 * A recipient of an envelope (PKCS#7 RecipientInfo): version 0, the recipient certificate's issuer and
 * serial number, the key encryption algorithm and the encrypted session key.
 */
public class SignerInfo extends ASN1Object {
    private final IssuerAndSerialNumber issuerAndSerial;
    private final AlgorithmIdentifier keyEncryptionAlgorithm;
    private final ASN1OctetString encryptedKey;

    public SignerInfo(IssuerAndSerialNumber issuerAndSerial, AlgorithmIdentifier keyEncryptionAlgorithm,
                      ASN1OctetString encryptedKey) {
        this.issuerAndSerial = issuerAndSerial;
        this.keyEncryptionAlgorithm = keyEncryptionAlgorithm;
        this.encryptedKey = encryptedKey;
    }

    /**
     * Returns an existing SignerInfo as is; anything else is read as a sequence whose elements 1
     * to 3 are taken by position. Element 0, the version, is skipped and not checked.
     */
    public static SignerInfo getInstance(Object obj) {
        if (obj instanceof SignerInfo) {
            return (SignerInfo) obj;
        }
        ASN1Sequence seq = ASN1Sequence.getInstance(obj);
        return new SignerInfo(IssuerAndSerialNumber.getInstance(seq.getObjectAt(1)),
                AlgorithmIdentifier.getInstance(seq.getObjectAt(2)),
                ASN1OctetString.getInstance(seq.getObjectAt(3)));
    }

    public ASN1OctetString getEncryptedKey() {
        return encryptedKey;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        // The version is written as 0 on every encoding whatever was parsed, and the order of the
        // four adds sets the encoded field order.
        v.add(new ASN1Integer(0));
        v.add(issuerAndSerial);
        v.add(keyEncryptionAlgorithm);
        v.add(encryptedKey);
        return new DERSequence(v);
    }
}
