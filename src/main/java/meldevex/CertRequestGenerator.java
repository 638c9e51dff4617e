/*
 * Builds a PKCS#10 certification request for an SM2 public key in two steps on one instance.
 * doCipher builds the request info from a subject DN and a key, stores it in a field, and returns
 * its DER encoding encrypted by Sm2Crypto. sealData then wraps the stored info and a signature
 * supplied by the caller into a DER CertificationRequest. doCipher must run before sealData on the
 * same object, because sealData reads only the stored field. buildRequestInfo re-encodes the key
 * through Sm2Crypto so that the SubjectPublicKeyInfo carries an Sm2AlgorithmIdentifier.
 */
package meldevex;

import java.io.IOException;
import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.jce.interfaces.ECPublicKey;

public class CertRequestGenerator  implements  CryptoOperations{

    private CertificationRequestInfo certRequestInfo;


    /**
     * Returns the DER request info SM2-encrypted (Sm2Crypto) with the public key. The
     * unencrypted structure is kept for sealData.
     */
    public byte[] doCipher(String subjectDN, int algId, byte[] publicKey) throws IOException{
        certRequestInfo = buildRequestInfo(subjectDN, algId, publicKey);
        byte[] encoded = Asn1Util.encode(certRequestInfo);
        return Sm2Crypto.encrypt(publicKey, encoded);
    }

    /**
     * Only an input of exactly 64 bytes is converted. Any other length goes into the bit string
     * unchanged.
     */
    public byte[] sealData(byte[] reqBytes) throws IOException{
        byte[] result = reqBytes;
        // a raw 64-byte r || s signature is converted to DER first
        if(reqBytes.length == 64){
            result = Sm2Crypto.toDerSignature(reqBytes);
        }
        DERBitString signValue = new DERBitString(result);
        // This OID with no parameters becomes the signature algorithm of the request.
        ASN1ObjectIdentifier SM2IDENT = new ASN1ObjectIdentifier("1.2.156.10197.1.501");
         AlgorithmIdentifier ASN1AlgorithmIdentifier = new AlgorithmIdentifier(SM2IDENT);//Sign Algorithm
        CertificationRequest pkcs10Struct = new CertificationRequest(certRequestInfo, ASN1AlgorithmIdentifier, signValue);
        return Asn1Util.encode(pkcs10Struct);
    }


    public CertificationRequestInfo buildRequestInfo(String subjectDN, int algId, byte[] publicKey){
        final X500Name subject = new X500Name(subjectDN);
        // The key is hex-encoded because Sm2Crypto.decodePublicKey takes a hex string. The result
        // is cast so that getEncoded yields the SubjectPublicKeyInfo bytes parsed below.
        String originalSm2PubKeyHex = HexUtils3.toHex(publicKey);
        //公钥标准化
        ECPublicKey ecPublicKey = (ECPublicKey) Sm2Crypto.decodePublicKey(originalSm2PubKeyHex);
        byte[] pubKeyBits =  ecPublicKey.getEncoded();
        SubjectPublicKeyInfo pubKeyInfo = SubjectPublicKeyInfo.getInstance(pubKeyBits);
        byte[] bytes = ecPublicKey.getEncoded(); // 和上面publicKey一样
        ASN1Sequence seq = ASN1Sequence.getInstance(bytes);
        Enumeration enumeration = seq.getObjects();
        // The key bits are element 1 of the re-encoded sequence, which is the BIT STRING holding
        // the point. The algorithm OID from the parsed info is rewrapped in
        // Sm2AlgorithmIdentifier.
        SubjectPublicKeyInfo subjectPublicKeyInfo = new SubjectPublicKeyInfo(
                new Sm2AlgorithmIdentifier(pubKeyInfo.getAlgorithm().getAlgorithm()),
                ((DERBitString) seq.getObjectAt(1)).getBytes());
        return new CertificationRequestInfo(subject, subjectPublicKeyInfo, null);
    }
}
