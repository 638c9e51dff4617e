/*
 * Parses X.509 certificates with the BouncyCastle provider and extracts the public key, either as
 * a PublicKey object or as hex text. getPublicKeyText builds on getPublicKey and parseCertificate.
 * It formats RSA keys and BouncyCastle EC keys with their own helpers, and when no key object can
 * be built it falls back to the raw key bits in the certificate's TBS part.
 */
package meldevex;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.jce.interfaces.ECPublicKey;

/**
 * <p>公钥/证书的解析与导出。</p>
 */
public class CertificateUtils {

    /**
     * 从 X.509 证书中取公钥。
     *
     * @param bytes X.509 DER 证书
     * @return 公钥；无法解析时为 null
     * @throws CertificateException 非法证书
     */
    public static PublicKey getPublicKey(byte[] bytes) throws CertificateException {
        // Parse errors propagate as CertificateException; only a failure to extract the key from a
        // parsed certificate is swallowed.
        Certificate cert = parseCertificate(bytes);
        PublicKey publicKey = null;
        try {
            publicKey = cert.getPublicKey();
        } catch (Throwable ignored) {
            // 公钥解析失败时返回 null
        }
        return publicKey;
    }

    public static String getPublicKeyText(byte[] bytes) throws CertificateException, IOException {
        PublicKey publicKey = getPublicKey(bytes);
        if (publicKey == null) {
            // 无法得到公钥对象时，直接取证书中的公钥位串，并去掉首字节
            TBSCertificate tbsCertificate = TBSCertificate.getInstance(((X509Certificate) parseCertificate(bytes)).getTBSCertificate());
            SubjectPublicKeyInfo subjectPublicKeyInfo = tbsCertificate.getSubjectPublicKeyInfo();
            // substring(2) drops the two hex digits of the first byte; for a 65-byte key bit
            // string, 130 hex characters become 128.
            return HexUtils3.toHex(subjectPublicKeyInfo.getPublicKeyData().getBytes()).substring(2);
        }
        if (publicKey instanceof RSAPublicKey) {
            RSAPublicKey rsaPublicKey = (RSAPublicKey) publicKey;
            return RsaUtil.getModulusHexTail(rsaPublicKey);
        } else if (publicKey instanceof ECPublicKey) {
            ECPublicKey ecPublicKey = (ECPublicKey) publicKey;
            return Sm2Crypto.encodePublicKey(ecPublicKey);
        }

        // Key types other than RSA and BouncyCastle EC give an empty string rather than an error.
        return "";
    }

    /**
     * 解析 X.509 证书。
     */
    public static Certificate parseCertificate(byte[] bytes) throws CertificateException {
        CertificateFactory factory = CertificateFactory.getInstance("X.509", CryptoProviders.bouncyCastle());
        return factory.generateCertificate(new ByteArrayInputStream(bytes));
    }

    public static org.bouncycastle.asn1.x509.Certificate parseBcCertificate(byte[] bytes) throws CertificateException {
        // Builds the ASN.1 structure straight from the bytes, with no CertificateFactory or
        // provider.
        return org.bouncycastle.asn1.x509.Certificate.getInstance(bytes);
    }
}
