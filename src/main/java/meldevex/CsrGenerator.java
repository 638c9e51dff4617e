/*
 * Produces a PKCS#10 certification request in two calls. doCipher builds the request info from a
 * subject name and a public key, keeps it with the algorithm number, and returns the digest of its
 * encoding so it can be signed elsewhere. sealData then wraps the given signature bytes together
 * with that stored info into the final encoded request. doCipher must come before sealData on the
 * same instance, since sealData reads the stored fields.
 */
package meldevex;

import java.io.IOException;
import java.security.PublicKey;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

public class CsrGenerator implements CryptoOperations {
    private int signAlgorithm;
    private CertificationRequestInfo csrAsn1Obj;

    //签名算法
    private ASN1ObjectIdentifier getSignAlgorithm() {
        final ASN1ObjectIdentifier algoId;
        // Tested the same way as the digest choice in doCipher, so alg 5 pairs with SHA1_ALGO and
        // any other value with SHA256_ALGO.
        if (this.signAlgorithm == 5) {
            algoId = new ASN1ObjectIdentifier("1.2.840.113549.1.1.5");
        } else {
            algoId = new ASN1ObjectIdentifier("1.2.840.113549.1.1.11");
        }
        return algoId;
    }

    @Override
    public byte[] doCipher(String uIdentity, int alg, byte[] pubkey) throws Exception {
        signAlgorithm = alg;
        csrAsn1Obj = buildRequestInfo(uIdentity, alg, pubkey);

        // 对请求信息的编码取摘要
        final byte[] encoded = Asn1Util.encode(csrAsn1Obj);
        final String algostr = (alg == 5) ? HashUtil.SHA1_ALGO : HashUtil.SHA256_ALGO;
        return HashUtil.digest(encoded, algostr);
    }

    @Override
    public byte[] sealData(byte[] data) throws IOException {
        final DERBitString signBits = new DERBitString(data);
        //签名算法
        final ASN1ObjectIdentifier algoId = getSignAlgorithm();
        final AlgorithmIdentifier sigAlgId = new AlgorithmIdentifier(algoId);
        // 签名
        final CertificationRequest csrObj = new CertificationRequest(csrAsn1Obj, sigAlgId, signBits);
        final byte[] csrBytes = Asn1Util.encode(csrObj);
        return csrBytes;
    }

    public CertificationRequestInfo buildRequestInfo(String uIdentity, int alg, byte[] pubkey) throws Exception {
        // The subject is parsed as an X.500 distinguished-name string; the key bytes go through
        // hex into RsaUtil.parsePublicKey and are re-encoded as SubjectPublicKeyInfo, and no
        // attributes are set.
        final X500Name x500p = new X500Name(uIdentity);
        final String hexPub = HexUtils3.toHex(pubkey);
        final PublicKey pkey = RsaUtil.parsePublicKey(hexPub);
        final SubjectPublicKeyInfo spki = SubjectPublicKeyInfo.getInstance(pkey.getEncoded());
        return new CertificationRequestInfo(x500p, spki, null);
    }
}
