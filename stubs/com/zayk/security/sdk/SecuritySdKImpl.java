// Stand-in for com.zayk.security.sdk.SecuritySdKImpl (the zayk security SDK, not served by Maven):
// a small soft key on BouncyCastle. Each user's SM2 keys, certificates and PIN hash are kept in the
// app's files (files/zayk/<user>/); signing, PKCS#7, envelopes and SM2 ciphers are real SM2/SM3/SM4
// work. No server is called: certificates come in through ZAYK_ImportCert.
package com.zayk.security.sdk;

import android.content.Context;
import android.util.Base64;

import com.zayk.security.bean.SM2Cipher;
import com.zayk.security.bean.User;
import com.zayk.security.bean.UserInfoType;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo;
import org.bouncycastle.asn1.pkcs.ContentInfo;
import org.bouncycastle.asn1.pkcs.IssuerAndSerialNumber;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.SignedData;
import org.bouncycastle.asn1.pkcs.SignerInfo;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.BigIntegers;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

public class SecuritySdKImpl implements ISecurityService {
    private static final X9ECParameters SM2 = GMNamedCurves.getByName("sm2p256v1");
    private static final ECDomainParameters DOMAIN =
            new ECDomainParameters(SM2.getCurve(), SM2.getG(), SM2.getN(), SM2.getH());
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String SIGN_KEY = "sign.key", ENC_KEY = "enc.key", PIN = "pin",
            SIGN_CERT = "sign.cer", ENC_CERT = "enc.cer";

    private volatile File root;

    private interface Op {
        String run() throws Exception;
    }

    /** A failure that is answered with its own code. */
    private static class Refusal extends Exception {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static String guard(Op op) {
        try {
            return op.run();
        } catch (Refusal r) {
            return reply(r.code, r.getMessage(), null, null);
        } catch (Exception e) {
            return reply(500, String.valueOf(e.getMessage()), null, null);
        }
    }

    private static String reply(int code, String msg, String key, Object value) {
        try {
            JSONObject o = new JSONObject().put("code", code).put("msg", msg);
            if (key != null) {
                o.put(key, value);
            }
            return o.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String ZAYK_Initialize(String appKey, Context context, String type, String url, String userName) {
        return guard(() -> {
            root = new File(context.getFilesDir(), "zayk");
            if (!root.isDirectory() && !root.mkdirs()) {
                throw new IOException("cannot create " + root);
            }
            return reply(200, "success", "data", new JSONObject().put("result", "初始化成功"));
        });
    }

    @Override
    public String ZAYK_EnumCertByUser() throws JSONException {
        JSONArray users = new JSONArray();
        File[] dirs = root == null ? null : root.listFiles();
        if (dirs != null) {
            Arrays.sort(dirs);
            for (File dir : dirs) {
                File cert = new File(dir, SIGN_CERT);
                if (cert.isFile()) {
                    String subject;
                    try {
                        subject = certificate(dir, SIGN_CERT).getSubject().toString();
                    } catch (Refusal | RuntimeException e) {
                        continue;
                    }
                    users.put(new JSONObject().put("userName", dir.getName()).put("subjectDN", subject));
                }
            }
        }
        return users.length() == 0 ? "" : users.toString();
    }

    @Override
    public UserInfoType ZAYK_ParseCert(byte[] cert) {
        try {
            Certificate c = Certificate.getInstance(cert);
            return new UserInfoType(c.getIssuer().toString(), c.getSerialNumber().getValue().toString(16).toUpperCase(),
                    c.getSignatureAlgorithm().getAlgorithm().getId(), c.getSubject().toString(),
                    c.getStartDate().getDate(), c.getEndDate().getDate());
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public String ZAYK_EncodeReqInfo(User user, String pin) {
        return guard(() -> {
            File dir = userDir(user.getUserName());
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            // A new signing key makes any earlier certificates and keys of this user void.
            for (String name : new String[]{SIGN_CERT, ENC_CERT, ENC_KEY}) {
                new File(dir, name).delete();
            }
            ECKeyPairGenerator generator = new ECKeyPairGenerator();
            generator.init(new ECKeyGenerationParameters(DOMAIN, RANDOM));
            AsymmetricCipherKeyPair pair = generator.generateKeyPair();
            BigInteger d = ((ECPrivateKeyParameters) pair.getPrivate()).getD();
            write(dir, SIGN_KEY, BigIntegers.asUnsignedByteArray(32, d));
            setPin(dir, pin);

            X500NameBuilder subject = new X500NameBuilder(BCStyle.INSTANCE)
                    .addRDN(BCStyle.C, user.getCountryName()).addRDN(BCStyle.ST, user.getProvince())
                    .addRDN(BCStyle.L, user.getCity()).addRDN(BCStyle.O, user.getUserOrg())
                    .addRDN(BCStyle.OU, user.getUnitName()).addRDN(BCStyle.CN, user.getUserName());
            CertificationRequestInfo info = new CertificationRequestInfo(subject.build(),
                    publicKeyInfo(((ECPublicKeyParameters) pair.getPublic()).getQ()), new DERSet());
            byte[] signature = sign(d, info.getEncoded(ASN1Encoding.DER));
            CertificationRequest request = new CertificationRequest(info,
                    new AlgorithmIdentifier(GMObjectIdentifiers.sm2sign_with_sm3), new DERBitString(signature));
            return reply(200, "生成p10请求成功", "p10Value", base64(request.getEncoded(ASN1Encoding.DER)));
        });
    }

    @Override
    public String ZAYK_ImportCert(String userName, String signCert, String encCert, String encPri, String pin) {
        return guard(() -> {
            File dir = keyDir(userName);
            checkPin(dir, pin);
            BigInteger d = key(dir, SIGN_KEY);
            byte[] signDer = Base64.decode(signCert, Base64.DEFAULT);
            byte[] encDer = Base64.decode(encCert, Base64.DEFAULT);
            Certificate.getInstance(encDer);
            if (!publicKey(Certificate.getInstance(signDer)).equals(DOMAIN.getG().multiply(d))) {
                throw new Refusal(400, "签名证书与签名密钥不符");
            }
            // The encryption key pair comes sealed to the signing key (GM/T 0016 enveloped key blob less
            // its 12-byte header): encrypted private key [64], public key blob [132], SM2 cipher blob
            // (X [64], Y [64], hash [32], length [4, little-endian], SM4 key cipher), zero-padded to 388.
            byte[] blob = Base64.decode(encPri, Base64.DEFAULT);
            int length = (blob[356] & 0xff) | (blob[357] & 0xff) << 8 | (blob[358] & 0xff) << 16 | (blob[359] & 0xff) << 24;
            byte[] cipher = concat(new byte[]{4}, Arrays.copyOfRange(blob, 228, 260), Arrays.copyOfRange(blob, 292, 324),
                    Arrays.copyOfRange(blob, 324, 356), Arrays.copyOfRange(blob, 360, 360 + length));
            byte[] sm4Key = sm2(false, new ECPrivateKeyParameters(d, DOMAIN), cipher);
            SM4Engine sm4 = new SM4Engine();
            sm4.init(false, new KeyParameter(sm4Key));
            byte[] encKey = Arrays.copyOfRange(blob, 32, 64);
            sm4.processBlock(encKey, 0, encKey, 0);
            sm4.processBlock(encKey, 16, encKey, 16);
            write(dir, ENC_KEY, encKey);
            write(dir, SIGN_CERT, signDer);
            write(dir, ENC_CERT, encDer);
            return reply(200, "导入证书成功", null, null);
        });
    }

    @Override
    public String ZAYK_SignData(byte[] data, String userName, String pin) {
        return guard(() -> {
            File dir = keyDir(userName);
            checkPin(dir, pin);
            return reply(200, "签名成功", "signValue", base64(sign(key(dir, SIGN_KEY), data)));
        });
    }

    @Override
    public String ZAYK_SignDataByP7(String userName, byte[] data, String pin) {
        return guard(() -> {
            File dir = keyDir(userName);
            checkPin(dir, pin);
            Certificate cert = certificate(dir, SIGN_CERT);
            AlgorithmIdentifier sm3 = new AlgorithmIdentifier(GMObjectIdentifiers.sm3);
            SignerInfo signer = new SignerInfo(new ASN1Integer(1),
                    new IssuerAndSerialNumber(cert.getIssuer(), cert.getSerialNumber().getValue()), sm3, null,
                    new AlgorithmIdentifier(GMObjectIdentifiers.sm2sign),
                    new DEROctetString(sign(key(dir, SIGN_KEY), data)), null);
            SignedData signedData = new SignedData(new ASN1Integer(1), new DERSet(sm3),
                    new ContentInfo(PKCSObjectIdentifiers.data, new DEROctetString(data)),
                    new DERSet(cert), null, new DERSet(signer));
            return reply(200, "签名成功", "signValue",
                    base64(new ContentInfo(PKCSObjectIdentifiers.signedData, signedData).getEncoded(ASN1Encoding.DER)));
        });
    }

    @Override
    public String ZAYK_P7EnvelopeEncode(String encCert, byte[] data) {
        return guard(() -> {
            Certificate cert = Certificate.getInstance(Base64.decode(encCert, Base64.DEFAULT));
            byte[] key = random(16);
            byte[] iv = random(16);
            // EnvelopedData (version 0) with one KeyTransRecipientInfo: SM2 key transport, SM4-CBC content.
            ASN1Encodable recipient = new DERSequence(new ASN1Encodable[]{new ASN1Integer(0),
                    new IssuerAndSerialNumber(cert.getIssuer(), cert.getSerialNumber().getValue()),
                    new AlgorithmIdentifier(GMObjectIdentifiers.sm2encrypt),
                    new DEROctetString(sm2(true, new ParametersWithRandom(new ECPublicKeyParameters(publicKey(cert), DOMAIN), RANDOM), key))});
            ASN1Encodable content = new DERSequence(new ASN1Encodable[]{PKCSObjectIdentifiers.data,
                    new AlgorithmIdentifier(GMObjectIdentifiers.sms4_cbc, new DEROctetString(iv)),
                    new DERTaggedObject(false, 0, new DEROctetString(sm4Cbc(true, key, iv, data)))});
            ASN1Encodable enveloped = new DERSequence(new ASN1Encodable[]{new ASN1Integer(0), new DERSet(recipient), content});
            return reply(200, "封装成功", "P7Envelope",
                    base64(new ContentInfo(PKCSObjectIdentifiers.envelopedData, enveloped).getEncoded(ASN1Encoding.DER)));
        });
    }

    @Override
    public String ZAYK_P7EnvelopeDecode(String userName, String pin, String envelope) {
        return guard(() -> {
            File dir = keyDir(userName);
            checkPin(dir, pin);
            ContentInfo info = ContentInfo.getInstance(Base64.decode(envelope, Base64.DEFAULT));
            if (!PKCSObjectIdentifiers.envelopedData.equals(info.getContentType())) {
                throw new Refusal(400, "不是数字信封");
            }
            ASN1Sequence enveloped = ASN1Sequence.getInstance(info.getContent());
            ASN1Sequence recipient = ASN1Sequence.getInstance(ASN1Set.getInstance(enveloped.getObjectAt(1)).getObjectAt(0));
            byte[] key = sm2(false, new ECPrivateKeyParameters(key(dir, ENC_KEY), DOMAIN),
                    ASN1OctetString.getInstance(recipient.getObjectAt(3)).getOctets());
            ASN1Sequence content = ASN1Sequence.getInstance(enveloped.getObjectAt(2));
            byte[] iv = ASN1OctetString.getInstance(
                    AlgorithmIdentifier.getInstance(content.getObjectAt(1)).getParameters()).getOctets();
            byte[] body = ASN1OctetString.getInstance(
                    org.bouncycastle.asn1.ASN1TaggedObject.getInstance(content.getObjectAt(2)), false).getOctets();
            return reply(200, "解封成功", "plain", base64(sm4Cbc(false, key, iv, body)));
        });
    }

    @Override
    public SM2Cipher ZAYK_SM2Encrypt(String encCert, byte[] data) {
        try {
            ECPoint q = publicKey(Certificate.getInstance(Base64.decode(encCert, Base64.DEFAULT)));
            return new SM2Cipher(sm2(true, new ParametersWithRandom(new ECPublicKeyParameters(q, DOMAIN), RANDOM), data));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String ZAYK_SM2Decrypt(String userName, SM2Cipher cipher) {
        return guard(() -> {
            File dir = keyDir(userName);
            byte[] plain = sm2(false, new ECPrivateKeyParameters(key(dir, ENC_KEY), DOMAIN), cipher.getCipher());
            return reply(200, "解密成功", "plain", base64(plain));
        });
    }

    @Override
    public String ZAYK_CheckPin(String pin, String userName) {
        return guard(() -> {
            checkPin(keyDir(userName), pin);
            return reply(200, "PIN码正确", null, null);
        });
    }

    @Override
    public String ZAYK_ChangePin(String oldPin, String newPin, String userName) {
        return guard(() -> {
            File dir = keyDir(userName);
            checkPin(dir, oldPin);
            setPin(dir, newPin);
            return reply(200, "修改PIN码成功", null, null);
        });
    }

    @Override
    public String ZAYK_ResetPin(String newPin, String userName) {
        return guard(() -> {
            setPin(keyDir(userName), newPin);
            return reply(200, "重置PIN码成功", null, null);
        });
    }

    @Override
    public String ZAYK_DelCertByUser(String userName) {
        return guard(() -> {
            File dir = keyDir(userName);
            File[] files = dir.listFiles();
            for (File f : files == null ? new File[0] : files) {
                f.delete();
            }
            dir.delete();
            return reply(200, "删除证书成功", null, null);
        });
    }

    @Override
    public String ZAYK_GetCert(String userName, String certType) {
        return guard(() -> {
            File dir = keyDir(userName);
            String name = "enc".equals(certType) ? ENC_CERT : SIGN_CERT;
            return reply(200, "获取证书成功", "cert", base64(certificate(dir, name).getEncoded(ASN1Encoding.DER)));
        });
    }

    // ---- key store in the app's files ----

    private File userDir(String userName) throws Refusal {
        if (root == null) {
            throw new Refusal(500, "未初始化");
        }
        if (userName == null || userName.isEmpty() || userName.contains("/") || userName.startsWith(".")) {
            throw new Refusal(400, "用户名有误");
        }
        return new File(root, userName);
    }

    /** The user's folder, which must hold a signing key. */
    private File keyDir(String userName) throws Refusal {
        File dir = userDir(userName);
        if (!new File(dir, SIGN_KEY).isFile()) {
            throw new Refusal(404, "用户不存在");
        }
        return dir;
    }

    private static BigInteger key(File dir, String name) throws IOException, Refusal {
        File f = new File(dir, name);
        if (!f.isFile()) {
            throw new Refusal(404, "密钥不存在");
        }
        return new BigInteger(1, Files.readAllBytes(f.toPath()));
    }

    private static Certificate certificate(File dir, String name) throws Refusal {
        File f = new File(dir, name);
        try {
            return Certificate.getInstance(Files.readAllBytes(f.toPath()));
        } catch (IOException e) {
            throw new Refusal(404, "证书不存在");
        }
    }

    private static void write(File dir, String name, byte[] bytes) throws IOException {
        Files.write(new File(dir, name).toPath(), bytes);
    }

    /** The PIN file holds a 16-byte salt and SM3(salt || PIN). */
    private static void setPin(File dir, String pin) throws IOException {
        byte[] salt = random(16);
        write(dir, PIN, concat(salt, pinHash(salt, pin)));
    }

    private static void checkPin(File dir, String pin) throws IOException, Refusal {
        byte[] stored = Files.readAllBytes(new File(dir, PIN).toPath());
        byte[] salt = Arrays.copyOf(stored, 16);
        if (!MessageDigest.isEqual(pinHash(salt, pin), Arrays.copyOfRange(stored, 16, stored.length))) {
            throw new Refusal(401, "PIN码错误");
        }
    }

    private static byte[] pinHash(byte[] salt, String pin) {
        byte[] in = concat(salt, String.valueOf(pin).getBytes(StandardCharsets.UTF_8));
        SM3Digest sm3 = new SM3Digest();
        sm3.update(in, 0, in.length);
        byte[] out = new byte[32];
        sm3.doFinal(out, 0);
        return out;
    }

    // ---- SM2 / SM4 ----

    private static byte[] sign(BigInteger d, byte[] data) throws Exception {
        SM2Signer signer = new SM2Signer();
        signer.init(true, new ParametersWithRandom(new ECPrivateKeyParameters(d, DOMAIN), RANDOM));
        signer.update(data, 0, data.length);
        return signer.generateSignature();
    }

    /** SM2 cipher text as C1 || C3 || C2. */
    private static byte[] sm2(boolean encrypt, org.bouncycastle.crypto.CipherParameters key, byte[] in) throws Exception {
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(encrypt, key);
        return engine.processBlock(in, 0, in.length);
    }

    private static byte[] sm4Cbc(boolean encrypt, byte[] key, byte[] iv, byte[] in) throws Exception {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new SM4Engine()));
        cipher.init(encrypt, new ParametersWithIV(new KeyParameter(key), iv));
        byte[] out = new byte[cipher.getOutputSize(in.length)];
        int n = cipher.processBytes(in, 0, in.length, out, 0);
        n += cipher.doFinal(out, n);
        return Arrays.copyOf(out, n);
    }

    private static ECPoint publicKey(Certificate cert) {
        return DOMAIN.getCurve().decodePoint(cert.getSubjectPublicKeyInfo().getPublicKeyData().getBytes());
    }

    private static SubjectPublicKeyInfo publicKeyInfo(ECPoint q) {
        return new SubjectPublicKeyInfo(new AlgorithmIdentifier(X9ObjectIdentifiers.id_ecPublicKey,
                GMObjectIdentifiers.sm2p256v1), q.getEncoded(false));
    }

    private static byte[] random(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }

    private static byte[] concat(byte[]... parts) {
        int n = 0;
        for (byte[] p : parts) {
            n += p.length;
        }
        byte[] out = new byte[n];
        int at = 0;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, out, at, p.length);
            at += p.length;
        }
        return out;
    }

    private static String base64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
