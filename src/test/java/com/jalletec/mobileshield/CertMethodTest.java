/*
 * Runs CertMethod's SDCA_ calls through their asynchronous callbacks against a freshly enrolled
 * user, and checks results independently with Bouncy Castle and TestCa. enrol runs before every
 * test: key interface init, a P10 request, certificates and a sealed encryption key from
 * TestCa.issue, then saveCert, each expecting code 0. The first tests cover signatures, envelopes,
 * PIN checks and certificate reads. The later group covers refusals and the conversion of a raw
 * signature to DER.
 */
package com.jalletec.mobileshield;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.zayk.security.bean.User;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.pkcs.ContentInfo;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.SignedData;
import org.bouncycastle.asn1.pkcs.SignerInfo;
import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.PlainDSAEncoding;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * CertMethod's SDCA_* calls as a caller makes them, on the zayk soft-key stand-in: a user is enrolled
 * (init, P10, certificates from {@link TestCa}, save), then uses the keys.
 */
@RunWith(RobolectricTestRunner.class)
public class CertMethodTest {
    private static final String USER = "alice";
    private static final String PIN = "123456";
    /**
     * Set by enrol from TestCa.issue, so every test compares reads and signatures against the
     * certificates issued for its own enrolment.
     */
    private String signCert;
    private String encCert;

    /**
     * Turns a callback API into a blocking call: the callback only queues its result, and the test
     * thread waits up to 30 seconds, failing with "no callback" instead of hanging. Only the first
     * result is taken; any later one stays queued.
     */
    private static CertResultVo call(Consumer<SDCAMobileshieldResultCallback> method) throws InterruptedException {
        BlockingQueue<CertResultVo> results = new LinkedBlockingQueue<>();
        method.accept(results::add);
        CertResultVo result = results.poll(30, TimeUnit.SECONDS);
        assertNotNull("no callback", result);
        return result;
    }

    /**
     * Fills every subject field a P10 needs; an empty city is how p10RequestNeedsEveryUserField
     * provokes the missing-field refusal.
     */
    private static User user(String name, String city) {
        User user = new User();
        user.setUserName(name);
        user.setCity(city);
        user.setProvince("Shandong");
        user.setCountryName("CN");
        user.setUserOrg("Eldero");
        user.setUnitName("QCB");
        return user;
    }

    @Before
    public void enrol() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each enrolment step is asserted here, so a broken enrolment fails in setup instead of
        // surfacing as an unrelated failure in a later test.
        assertEquals(0, call(cb -> CertMethod.SDCA_MKeyInterface("appKey", USER, app, cb)).getResultCode());
        CertResultVo p10 = call(cb -> CertMethod.SDCA_createP10(user(USER, "Jinan"), PIN, cb));
        assertEquals(0, p10.getResultCode());
        // issue returns three Base64 strings: the signing certificate for the P10's key, the
        // encryption certificate, and the encryption private key sealed to the signing key.
        String[] issued = TestCa.issue(p10.getP10());
        signCert = issued[0];
        encCert = issued[1];
        CertResultVo saved = call(cb -> CertMethod.SDCA_saveCert(USER, signCert, encCert, issued[2], PIN, cb));
        assertEquals(saved.getResultMsg(), 0, saved.getResultCode());
    }

    @Test
    public void userListNamesTheEnrolledUser() throws Exception {
        CertResultVo result = call(CertMethod::SDCA_getUserList);

        assertEquals(0, result.getResultCode());
        JSONArray users = new JSONArray(result.getUserList());
        assertEquals(1, users.length());
        assertEquals(USER, users.getJSONObject(0).getString("userName"));
        assertTrue(users.getJSONObject(0).getString("subjectDN").contains("CN=alice"));
    }

    @Test
    public void p1SignatureVerifiesWithTheSignCertificate() throws Exception {
        CertResultVo result = call(cb -> CertMethod.SDCA_signDatabyP1("pay 12.50 to bus", USER, PIN, cb));

        assertEquals(0, result.getResultCode());
        // The signature decodes to a DER SM2 signature; verifying it against a changed amount must
        // fail, which shows it covers the exact bytes.
        byte[] signature = Base64.decode(result.getSignData(), Base64.DEFAULT);
        assertTrue(TestCa.verify(signCert, "pay 12.50 to bus".getBytes(StandardCharsets.UTF_8), signature));
        assertTrue(!TestCa.verify(signCert, "pay 99.00 to bus".getBytes(StandardCharsets.UTF_8), signature));
    }

    @Test
    public void p7SignatureCarriesDataCertificateAndAValidSignature() throws Exception {
        CertResultVo result = call(cb -> CertMethod.SDCA_signDatabyP7(USER, "order 42", PIN, cb));

        assertEquals(0, result.getResultCode());
        // Unpacks the PKCS#7 by hand: the outer type must be signedData, and the embedded content
        // must be the original bytes. The first certificate must equal the saved signing
        // certificate, and the signer must name that certificate's serial.
        ContentInfo info = ContentInfo.getInstance(Base64.decode(result.getSignData(), Base64.DEFAULT));
        assertEquals(PKCSObjectIdentifiers.signedData, info.getContentType());
        SignedData signed = SignedData.getInstance(info.getContent());
        byte[] data = ASN1OctetString.getInstance(signed.getContentInfo().getContent()).getOctets();
        assertArrayEquals("order 42".getBytes(StandardCharsets.UTF_8), data);
        Certificate cert = Certificate.getInstance(signed.getCertificates().getObjectAt(0));
        assertArrayEquals(Base64.decode(signCert, Base64.DEFAULT), cert.getEncoded());
        SignerInfo signer = SignerInfo.getInstance(signed.getSignerInfos().getObjectAt(0));
        assertEquals(cert.getSerialNumber(), signer.getIssuerAndSerialNumber().getCertificateSerialNumber());
        // The encrypted-digest field is checked as an SM2 signature over the content bytes
        // themselves, using the embedded certificate's key.
        assertTrue(TestCa.verify(cert, data, signer.getEncryptedDigest().getOctets()));
    }

    @Test
    public void envelopeToTheEncCertificateOpensWithThePin() throws Exception {
        CertResultVo sealed = call(cb -> CertMethod.SDCA_env_data(USER, encCert, "ID 370102199001011234", cb));
        assertEquals(0, sealed.getResultCode());
        // Decoding as ISO-8859-1 maps every byte to one char, so a plain copy of the number
        // anywhere in the envelope would be found.
        assertTrue(!new String(Base64.decode(sealed.getEnvelopData(), Base64.DEFAULT), StandardCharsets.ISO_8859_1)
                .contains("370102199001011234"));

        CertResultVo opened = call(cb -> CertMethod.SDCA_disenv_data(USER, sealed.getEnvelopData(), PIN, cb));

        assertEquals(0, opened.getResultCode());
        assertEquals("ID 370102199001011234", opened.getPlainData());
    }

    @Test
    public void pinCheckRefusesAWrongPin() throws Exception {
        // A wrong six-digit PIN gives 401 with the wrong-PIN message, and the correct PIN right
        // after still gives 0, so one failure does not block the key.
        CertResultVo wrong = call(cb -> CertMethod.SDCA_checkPin("654321", USER, cb));
        assertEquals(401, wrong.getResultCode());
        assertEquals("PIN码错误", wrong.getResultMsg());

        assertEquals(0, call(cb -> CertMethod.SDCA_checkPin(PIN, USER, cb)).getResultCode());
    }

    @Test
    public void certificateReadGivesTheSavedCertificatesAndTheirFields() throws Exception {
        CertResultVo sign = call(cb -> CertMethod.SDCA_readCert(USER, true, cb));
        CertResultVo enc = call(cb -> CertMethod.SDCA_readCert(USER, false, cb));
        assertEquals(0, sign.getResultCode());
        assertEquals(signCert, sign.getUserCert());
        assertEquals(encCert, enc.getUserCert());

        // As the assertions show, selector 4 yields the subject with the user's CN and selector 1
        // yields the issuer with the TestCa name.
        CertResultVo subject = call(cb -> CertMethod.SDCA_getCertInfo(USER, 4, sign.getUserCert(), cb));
        assertEquals(0, subject.getResultCode());
        assertTrue(subject.getCertInfo(), subject.getCertInfo().contains("CN=alice"));
        assertTrue(call(cb -> CertMethod.SDCA_getCertInfo(USER, 1, sign.getUserCert(), cb)).getCertInfo()
                .contains("CN=Test SM2 CA"));
    }

    // ---- rules the jobs rest on ----

    @Test
    public void pinOfDigitsNotSixLongIsRefusedBeforeTheKeyIsUsed() throws Exception {
        // The PIN format check comes first: five digits give 430, not the 401 that a well-formed
        // wrong PIN gets.
        CertResultVo result = call(cb -> CertMethod.SDCA_signDatabyP1("x", USER, "12345", cb));

        assertEquals(430, result.getResultCode());
        assertEquals("PIN码必须是6位数字", result.getResultMsg());
        assertNull(result.getSignData());
    }

    @Test
    public void signingWithAWrongPinGivesNoSignature() throws Exception {
        CertResultVo p1 = call(cb -> CertMethod.SDCA_signDatabyP1("x", USER, "000000", cb));
        // Both paths agree on 401 and a null signature but differ in message, so only the code
        // identifies the wrong PIN across them.
        CertResultVo p7 = call(cb -> CertMethod.SDCA_signDatabyP7(USER, "x", "000000", cb));

        assertEquals(401, p1.getResultCode());
        assertEquals("PIN码错误", p1.getResultMsg());
        assertNull(p1.getSignData());
        assertEquals(401, p7.getResultCode());
        assertEquals("P7签名失败", p7.getResultMsg());
        assertNull(p7.getSignData());
    }

    @Test
    public void p10RequestNeedsEveryUserField() throws Exception {
        CertResultVo result = call(cb -> CertMethod.SDCA_createP10(user("bob", ""), PIN, cb));

        assertEquals(500, result.getResultCode());
        assertEquals("使用者所在城市为必填项", result.getResultMsg());
        assertNull(result.getP10());
    }

    @Test
    public void rawDeviceSignatureBecomesAVerifiableDerSignature() throws Exception {
        // The SIM key answers r || s; getBase64Sign turns it into the DER form verifiers take.
        AsymmetricCipherKeyPair key = TestCa.generate();
        byte[] data = "device data".getBytes(StandardCharsets.UTF_8);
        SM2Signer raw = new SM2Signer(PlainDSAEncoding.INSTANCE);
        raw.init(true, new ParametersWithRandom(key.getPrivate(), new SecureRandom()));
        raw.update(data, 0, data.length);
        byte[] rs = raw.generateSignature();
        // PlainDSAEncoding writes r and s as two 32-byte big-endian integers back to back, 64
        // bytes in total for this 256-bit curve.
        assertEquals(64, rs.length);

        // getBase64Sign takes and returns Base64, so the raw bytes are encoded going in and the
        // result decoded coming out.
        byte[] der = Base64.decode(CertMethod.getBase64Sign(Base64.encodeToString(rs, Base64.NO_WRAP)), Base64.NO_WRAP);

        // A DER SM2 signature is a SEQUENCE of the two INTEGERs r and s; the default SM2Signer
        // then checks it with SM3 and the default user id.
        assertEquals(2, ASN1Sequence.getInstance(der).size());
        SM2Signer verifier = new SM2Signer();
        verifier.init(false, key.getPublic());
        verifier.update(data, 0, data.length);
        assertTrue(verifier.verifySignature(der));
    }
}
