/*
 * Models an SM2 SignerInfo and encodes it as a DER SEQUENCE of five parts: version, issuer and
 * serial, a digest algorithm identifier, a signature algorithm identifier, and the signature
 * wrapped in an OCTET STRING. The constructor keeps the version, the issuer and serial, and the
 * signature. Both algorithm identifiers in the encoding use fixed OIDs with NULL parameters. No
 * signed attributes are written.
 */
package meldevex;

import java.io.IOException;
import java.util.jar.Attributes;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.IssuerAndSerialNumber;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public class SignatureEnvelope implements ASN1Encodable {

    /**
     * SignedData SignerInfo version
     * ASN1 INTEGER
     */
    public ASN1Integer version;
    /**
     * SignedData SignerInfo issuerAndSerialNumber
     * 证书ID
     */
    public IssuerAndSerialNumber issuerAndSerial;

    /**
     * Encoded into the OCTET STRING that closes the sequence.
     */
    public Sm2Signature signature;


    public SignatureEnvelope(
            ASN1Integer version,
            IssuerAndSerialNumber issuerAndSerial,
            AlgorithmIdentifier digestAlgorithm,
            Attributes signedAttrs,
            AlgorithmIdentifier digestEncryptionAlgorithm,
            Sm2Signature signer) {

        this.version = version;
        this.issuerAndSerial = issuerAndSerial;
        this.signature = signer;

    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(version);
        v.add(issuerAndSerial);
        // Both identifiers carry DERNull parameters, so the encoding contains explicit NULLs.
        ASN1ObjectIdentifier sm3Object = new ASN1ObjectIdentifier("1.2.156.10197.1.401");
        AlgorithmIdentifier sm3 = new AlgorithmIdentifier(sm3Object, DERNull.INSTANCE);
        v.add(sm3);
        ASN1ObjectIdentifier sm2iObject = new ASN1ObjectIdentifier("1.2.156.10197.1.301.1");
        AlgorithmIdentifier sm2 = new AlgorithmIdentifier(sm2iObject, DERNull.INSTANCE);
        v.add(sm2);
        // If encoding the signature throws IOException, the stack trace is printed and the element
        // is left out, so the sequence has four elements instead of five.
        try {
            v.add(new DEROctetString(signature.toASN1Primitive()));
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new DERSequence(v);
    }
}
