package cn.com.talvevo.android.test;

import android.content.Context;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The USB-key tests of the key-test screen, on a session of the key type chosen in testbegin. Each
 * test throws when it fails. The test files (trust.cer, user.pfx) lie beside the PKI configuration
 * file (system property PKIToolConfig).
 */
public class Test_SessionDLL_USBKEY {

    private static final String SIGN_DATA = "test sign data";

    private final Context context;
    private Session session;
    private String userPin;

    public Test_SessionDLL_USBKEY(Context context) {
        this.context = context;
    }

    /** Opens a session on the key type's library and logs in with the PIN. */
    public void testbegin(String pin, String classname) throws PKIException {
        JCrypto jcrypto = JCrypto.getInstance();
        jcrypto.initialize(classname, context);
        Session opened = jcrypto.openSession(classname);
        opened.login(pin);
        session = opened;
        userPin = pin;
    }

    /** Logs out of the session, if one is open. */
    public void testend() throws PKIException {
        if (session != null) {
            Session ended = session;
            session = null;
            ended.logout();
        }
    }

    public void Test_USBKEY_importTrustCert() throws PKIException {
        session().importTrustCert(new X509Cert(testFile("trust.cer")));
    }

    public void Test_USBKEY_DeleteTrustCert() throws PKIException {
        session().deleteTrustCert(new X509Cert(testFile("trust.cer")));
    }

    public void Test_USBKEY_importpfx() throws PKIException {
        session().importPfx(testFile("user.pfx"), userPin);
    }

    /** Has the key make an RSA key pair. */
    public void Test_USBKEY_MakeCert() throws PKIException {
        JKey[] keyPair = session().generateKeyPair(new Mechanism("RSA"), 1024);
        if (keyPair == null || keyPair.length != 2) {
            throw new PKIException("generate key pair err !");
        }
    }

    /** Signs with the key of each certificate in the key and verifies with the certificate. */
    public void Test_USBKEY_GetCerts_Sign_VerifySign() throws PKIException {
        X509Cert[] certs = session().getCerts();
        if (certs == null || certs.length == 0) {
            throw new PKIException("no cert in key !");
        }
        Mechanism mechanism = new Mechanism("SHA1withRSAEncryption");
        byte[] data = SIGN_DATA.getBytes(StandardCharsets.UTF_8);
        for (X509Cert cert : certs) {
            byte[] sign = session.sign(mechanism, session.getPrivateKey(cert), data);
            if (!session.verifySign(mechanism, cert.getPublicKey(), data, sign)) {
                throw new PKIException("verify sign err !");
            }
        }
    }

    public void Test_USBKEY_delcert() throws PKIException {
        for (X509Cert cert : session().getCerts()) {
            session.deleteCert(cert);
        }
    }

    public void Test_ChangePin(String oldPin, String newPin) throws PKIException {
        session().changePin(oldPin, newPin);
        userPin = newPin;
    }

    private Session session() throws PKIException {
        if (session == null) {
            throw new PKIException("key not initialized");
        }
        return session;
    }

    private static byte[] testFile(String name) throws PKIException {
        File config = new File(System.getProperty("PKIToolConfig", "/sdcard/pkitool.ini"));
        try {
            return Files.readAllBytes(new File(config.getParentFile(), name).toPath());
        } catch (IOException e) {
            throw new PKIException("cannot read " + name, e);
        }
    }
}
