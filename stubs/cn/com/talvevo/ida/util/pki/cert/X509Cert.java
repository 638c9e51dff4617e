// Stand-in for cn.com.talvevo.ida.util.pki.cert.X509Cert (the vendor PKI SDK, not served): a DER
// certificate parsed by the platform's X.509 factory.
package cn.com.talvevo.ida.util.pki.cert;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cipher.JKey;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class X509Cert {

    private final X509Certificate certificate;

    public X509Cert(byte[] der) throws PKIException {
        try {
            certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(der));
        } catch (CertificateException | RuntimeException e) {
            throw new PKIException("not a certificate", e);
        }
    }

    public JKey getPublicKey() {
        return new JKey(certificate.getPublicKey().getAlgorithm() + "_Public", certificate.getPublicKey().getEncoded());
    }

    public String getSubject() {
        return certificate.getSubjectX500Principal().getName();
    }
}
