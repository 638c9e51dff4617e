// Stand-in for cn.com.talvevo.ida.util.pki.cipher.Session (the vendor PKI SDK, not served): a
// session on a crypto library. Signing and verifying run in software (JCA; "SHA1withRSAEncryption"
// is SHA1withRSA). The key-store calls (PIN, key pairs, certificates) belong to a USB key, a device
// this stand-in has not: they fail.
package cn.com.talvevo.ida.util.pki.cipher;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class Session {

    private final String deviceName;

    Session(String deviceName) {
        this.deviceName = deviceName;
    }

    public byte[] sign(Mechanism mechanism, JKey privateKey, byte[] data) throws PKIException {
        try {
            Signature signature = Signature.getInstance(algorithm(mechanism));
            signature.initSign(KeyFactory.getInstance(keyAlgorithm(privateKey))
                    .generatePrivate(new PKCS8EncodedKeySpec(privateKey.getKey())));
            signature.update(data);
            return signature.sign();
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new PKIException("sign failed", e);
        }
    }

    public boolean verifySign(Mechanism mechanism, JKey publicKey, byte[] data, byte[] sign) throws PKIException {
        try {
            Signature signature = Signature.getInstance(algorithm(mechanism));
            signature.initVerify(KeyFactory.getInstance(keyAlgorithm(publicKey))
                    .generatePublic(new X509EncodedKeySpec(publicKey.getKey())));
            signature.update(data);
            return signature.verify(sign);
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new PKIException("verify failed", e);
        }
    }

    public void login(String pin) throws PKIException {
        throw noKey();
    }

    public void logout() throws PKIException {
        throw noKey();
    }

    public void changePin(String oldPin, String newPin) throws PKIException {
        throw noKey();
    }

    public JKey[] generateKeyPair(Mechanism mechanism, int keyLength) throws PKIException {
        throw noKey();
    }

    public void importTrustCert(X509Cert cert) throws PKIException {
        throw noKey();
    }

    public void deleteTrustCert(X509Cert cert) throws PKIException {
        throw noKey();
    }

    public void importPfx(byte[] pfx, String password) throws PKIException {
        throw noKey();
    }

    public X509Cert[] getCerts() throws PKIException {
        throw noKey();
    }

    public JKey getPrivateKey(X509Cert cert) throws PKIException {
        throw noKey();
    }

    public void deleteCert(X509Cert cert) throws PKIException {
        throw noKey();
    }

    private PKIException noKey() {
        return new PKIException(deviceName + ": no USB key");
    }

    private static String algorithm(Mechanism mechanism) {
        return mechanism.getMechanismType().replace("Encryption", "");
    }

    private static String keyAlgorithm(JKey key) {
        String type = key.getKeyType();
        return type.contains("_") ? type.substring(0, type.indexOf('_')) : type;
    }
}
