package meldevex;

import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA public keys as the card and server give them, and PKCS#1 v1.5 encryption with them.
 */
public final class RsaUtil {
    private RsaUtil() {
    }

    /**
     * Reads a public key from hex: a SubjectPublicKeyInfo, a PKCS#1 RSAPublicKey, or the bare modulus
     * (exponent 65537).
     */
    public static PublicKey parsePublicKey(String hex) throws Exception {
        byte[] der = HexUtils3.fromHex(hex);
        KeyFactory kf = KeyFactory.getInstance("RSA");
        try {
            SubjectPublicKeyInfo.getInstance(der);
            return kf.generatePublic(new X509EncodedKeySpec(der));
        } catch (Exception notSpki) {
            try {
                org.bouncycastle.asn1.pkcs.RSAPublicKey k = org.bouncycastle.asn1.pkcs.RSAPublicKey.getInstance(der);
                return kf.generatePublic(new RSAPublicKeySpec(k.getModulus(), k.getPublicExponent()));
            } catch (Exception notPkcs1) {
                return kf.generatePublic(new RSAPublicKeySpec(new BigInteger(1, der), BigInteger.valueOf(65537)));
            }
        }
    }

    public static byte[] encryptWithPublicKey(byte[] data, PublicKey key) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }

    /** The modulus as hex, without the sign byte. */
    public static String getModulusHexTail(RSAPublicKey key) {
        byte[] m = key.getModulus().toByteArray();
        if (m.length > 1 && m[0] == 0) {
            m = ByteUtil.copyRange(m, 1, m.length - 1);
        }
        return HexUtils3.toHex(m);
    }
}
