/*
 * Wraps a 64-byte SM2 signature and a DER certificate into an encoded signed-data structure. The
 * certificate supplies the issuer and serial for a SignatureEnvelope, and the signature is split
 * into two 32-byte halves for Sm2Signature. isPKCS7Mode decides whether the signed bytes are
 * embedded in the content info or omitted. The SignedData is wrapped in EncryptionParams, and the
 * encoding of its primitive is returned.
 */
package meldevex;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.BEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.ContentInfo;
import org.bouncycastle.asn1.pkcs.IssuerAndSerialNumber;
import org.bouncycastle.asn1.x509.X509CertificateStructure;

public class SignedDataBuilder {
    public static byte[] buildSignedData(boolean isPKCS7Mode, byte[] dat, byte[] signResult, byte[] certBytes)
            throws NoSuchAlgorithmException, IOException, CertificateException{
        // Only exactly 64 bytes are accepted. For example, a 72-byte DER signature is rejected
        // with IllegalArgumentException.
        if(signResult.length != 64){
            throw new IllegalArgumentException("签名结果长度错误:"+ signResult.length);
        }
        // The same version object, with value 1, serves both the SignerInfo and the SignedData.
        ASN1Integer version = new ASN1Integer(new BigInteger("1"));

        ByteArrayInputStream bais = new ByteArrayInputStream(certBytes);
        ASN1InputStream ais = new ASN1InputStream(bais);
        // certBytes must start with a DER SEQUENCE; any other first object fails this cast.
        ASN1Sequence seq = (ASN1Sequence) ais.readObject();
        X509CertificateStructure structure = new X509CertificateStructure(seq);

        X509CertificateStructure[] certificateStructures = { structure};

        // issuer and serial number of the signing certificate
        ASN1EncodableVector issuerAndSerialVector = new ASN1EncodableVector();
        // The issuer name and then the serial form the two-element SEQUENCE parsed by
        // IssuerAndSerialNumber.getInstance.
        issuerAndSerialVector.add(structure.getIssuer());
        issuerAndSerialVector.add(structure.getSerialNumber());

        // raw signature is r || s, 32 bytes each
        Sm2Signature sc = new Sm2Signature(
                ByteUtil.copyRange(signResult, 0, 32),
                ByteUtil.copyRange(signResult, 32, 32)
        );

        // The digest, attribute and encryption algorithm slots are null, and the envelope writes
        // its own fixed identifiers when encoded.
        SignatureEnvelope signer = new SignatureEnvelope(
                version,
                IssuerAndSerialNumber.getInstance(new DERSequence(issuerAndSerialVector)),
                null,
                null,
                null,
                sc
        );

        //content
        ContentInfo contentInfo = null;
        // Both branches use the same content type OID. They differ only in whether dat is
        // embedded, so dat is not read when isPKCS7Mode is false.
        if(isPKCS7Mode){
            String DATA = "1.2.156.10197.6.1.4.2.1";
            contentInfo = new ContentInfo(new ASN1ObjectIdentifier(DATA), new BEROctetString(dat));
        }else{
            String DATA = "1.2.156.10197.6.1.4.2.1";
            contentInfo = new ContentInfo(new ASN1ObjectIdentifier(DATA), null);
        }

        SignedData signedData = new SignedData(version, null, contentInfo, certificateStructures, null, signer);
        EncryptionParams params = new EncryptionParams(null, signedData);
        ASN1Primitive primitive = params.toASN1Primitive();

        byte[] signedDataBytes = primitive.getEncoded();
        return signedDataBytes;
    }
}
