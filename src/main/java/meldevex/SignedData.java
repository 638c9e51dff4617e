/*
 * Encodes a signed-data structure as a DER SEQUENCE. The fields, in order, are the version, a SET
 * with one fixed-OID algorithm identifier with a NULL parameter, the content info, optional
 * certificates, optional CA certificates and a SET holding the signer infos. The certificate
 * arrays are left out entirely when null.
 */
package meldevex;

import java.security.cert.Certificate;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.pkcs.ContentInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.X509CertificateStructure;

public class SignedData implements ASN1Encodable {
    public ASN1Integer version;
    public ContentInfo contentInfo;
    //数字证书结构
    public X509CertificateStructure[] certificates;
    public Certificate[] caCertificates;
    //签名者信息
    public SignatureEnvelope signerInfos;

    /**
     * algId is not stored; toASN1Primitive always writes its own fixed algorithm identifier.
     */
    public SignedData(ASN1Integer version, AlgorithmIdentifier algId, ContentInfo contentInfo, X509CertificateStructure[] certificates, Certificate[] caCertificates, SignatureEnvelope signerInfos) {
        this.version = version;
        this.contentInfo = contentInfo;
        this.certificates = certificates;
        this.caCertificates = caCertificates;
        this.signerInfos = signerInfos;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(this.version);
        ASN1EncodableVector aiv = new ASN1EncodableVector();
        aiv.add(new ASN1ObjectIdentifier("1.2.156.10197.1.401"));
        aiv.add(DERNull.INSTANCE);
        // getInstance reparses the two-element sequence, so the parameter is written as an
        // explicit DER NULL.
        AlgorithmIdentifier ai = AlgorithmIdentifier.getInstance(new DERSequence(aiv));
        v.add(new DERSet(ai));
        v.add(this.contentInfo.toASN1Primitive());
        if (this.certificates != null) {
            ASN1EncodableVector vv = new ASN1EncodableVector();
            // If encoding one certificate throws, the stack trace is printed and the loop stops.
            // The certificates already added are still written.
            try {
                for (X509CertificateStructure cert : this.certificates) {
                    vv.add(ASN1Sequence.getInstance(cert.getEncoded()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Written as the context tag [0] with implicit tagging (the false argument), replacing
            // the SEQUENCE tag.
            v.add(new DERTaggedObject(false, 0, new DERSequence(vv)));
        }
        if (this.caCertificates != null) {
            ASN1EncodableVector vv = new ASN1EncodableVector();
            try {
                for (Certificate cert : this.caCertificates) {
                    vv.add(ASN1Sequence.getInstance(cert.getEncoded()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // CA certificates get no tag, only a plain SEQUENCE following the tagged list.
            v.add(new DERSequence(vv));
        }
        // The signer-info structure is wrapped as a single-element SET, which ends the outer
        // sequence.
        v.add(new DERSet(this.signerInfos));
        return new DERSequence(v);
    }
}
