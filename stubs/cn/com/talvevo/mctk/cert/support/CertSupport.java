// Stand-in for cn.com.talvevo.mctk.cert.support.CertSupport (the PNX certificate SDK, not served).
// No certificate gateway can be had, so requestSM2Cert issues the certificate on the device: an SM2
// key pair (BouncyCastle) whose subject is the credential, kept in the client context's key store
// (files/pnx/<appId>/) with the private key sealed by the certificate password (PBKDF2 + AES-GCM).
// The gateway address is not called.
package cn.com.talvevo.mctk.cert.support;

import cn.com.talvevo.mctk.cert.exception.PNXCertException;
import cn.com.talvevo.mctk.cert.pojo.CertEntry;
import cn.com.talvevo.mctk.common.init.PNXClientContext;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;
import org.json.JSONObject;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CertSupport {

    private static final X9ECParameters SM2 = GMNamedCurves.getByName("sm2p256v1");
    private static final ECDomainParameters DOMAIN =
            new ECDomainParameters(SM2.getCurve(), SM2.getG(), SM2.getN(), SM2.getH());
    private static final SecureRandom RANDOM = new SecureRandom();

    private final PNXClientContext clientContext;

    public CertSupport(PNXClientContext clientContext) {
        this.clientContext = clientContext;
    }

    /** The certificates of the key store, in alias order. */
    public List<CertEntry> getCertList() throws PNXCertException {
        File[] files = store(clientContext).listFiles((dir, name) -> name.endsWith(".cert"));
        List<CertEntry> list = new ArrayList<>();
        if (files != null) {
            java.util.Arrays.sort(files);
            for (File file : files) {
                JSONObject cert = read(file);
                list.add(new CertEntry(cert.optString("alias"), cert.optString("subject")));
            }
        }
        return list;
    }

    /**
     * Issues an SM2 certificate for the credential (its alias), sealed by certPwd; a certificate of
     * the same alias is replaced. False for an empty credential or password.
     */
    public boolean requestSM2Cert(String credential, String certPwd, String gatewayIp, int gatewayPort) throws PNXCertException {
        if (credential == null || credential.trim().isEmpty() || certPwd == null || certPwd.isEmpty()) {
            return false;
        }
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(DOMAIN, RANDOM));
        AsymmetricCipherKeyPair pair = generator.generateKeyPair();
        byte[] d = ((ECPrivateKeyParameters) pair.getPrivate()).getD().toByteArray();
        byte[] salt = new byte[16];
        byte[] iv = new byte[12];
        RANDOM.nextBytes(salt);
        RANDOM.nextBytes(iv);
        try {
            JSONObject cert = new JSONObject();
            cert.put("alias", credential);
            cert.put("subject", "CN=" + credential);
            cert.put("publicKey", Hex.toHexString(((ECPublicKeyParameters) pair.getPublic()).getQ().getEncoded(false)));
            cert.put("salt", Base64.toBase64String(salt));
            cert.put("iv", Base64.toBase64String(iv));
            cert.put("privateKey", Base64.toBase64String(seal(Cipher.ENCRYPT_MODE, certPwd, salt, iv, d)));
            Files.write(file(clientContext, credential).toPath(), cert.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            throw new PNXCertException("cannot save certificate", e);
        }
    }

    /**
     * Proves the holding of the alias's key: opens its private key with certPwd, signs a fresh
     * challenge and checks the signature with the certificate's public key. False for a wrong
     * password or an unknown alias.
     */
    public static boolean prove(PNXClientContext clientContext, String alias, String certPwd) throws PNXCertException {
        File file = file(clientContext, alias == null ? "" : alias);
        if (alias == null || !file.isFile() || certPwd == null) {
            return false;
        }
        JSONObject cert = read(file);
        byte[] d;
        try {
            d = seal(Cipher.DECRYPT_MODE, certPwd, Base64.decode(cert.optString("salt")),
                    Base64.decode(cert.optString("iv")), Base64.decode(cert.optString("privateKey")));
        } catch (GeneralSecurityException e) {
            return false;
        }
        byte[] challenge = new byte[32];
        RANDOM.nextBytes(challenge);
        try {
            SM2Signer signer = new SM2Signer();
            signer.init(true, new ParametersWithRandom(new ECPrivateKeyParameters(new BigInteger(d), DOMAIN), RANDOM));
            signer.update(challenge, 0, challenge.length);
            byte[] signature = signer.generateSignature();
            SM2Signer verifier = new SM2Signer();
            verifier.init(false, new ECPublicKeyParameters(
                    DOMAIN.getCurve().decodePoint(Hex.decode(cert.optString("publicKey"))), DOMAIN));
            verifier.update(challenge, 0, challenge.length);
            return verifier.verifySignature(signature);
        } catch (CryptoException | RuntimeException e) {
            throw new PNXCertException("broken certificate " + alias, e);
        }
    }

    private static byte[] seal(int mode, String certPwd, byte[] salt, byte[] iv, byte[] data) throws GeneralSecurityException {
        PKCS5S2ParametersGenerator pbkdf2 = new PKCS5S2ParametersGenerator(new SHA256Digest());
        pbkdf2.init(certPwd.getBytes(StandardCharsets.UTF_8), salt, 10000);
        byte[] key = ((KeyParameter) pbkdf2.generateDerivedParameters(256)).getKey();
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        return cipher.doFinal(data);
    }

    private static File store(PNXClientContext clientContext) throws PNXCertException {
        File store = clientContext.getKeyStore();
        if (store == null) {
            throw new PNXCertException("key store not initialized");
        }
        return store;
    }

    private static File file(PNXClientContext clientContext, String alias) throws PNXCertException {
        return new File(store(clientContext), Hex.toHexString(alias.getBytes(StandardCharsets.UTF_8)) + ".cert");
    }

    private static JSONObject read(File file) throws PNXCertException {
        try {
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new PNXCertException("cannot read certificate " + file.getName(), e);
        }
    }
}
