/*
 * Tells whether a DER-encoded X.509 certificate is still within its end date by comparing that
 * date with TimeSource.now(), parsed with the pattern yyyy-MM-dd HH:mm:ss. The two variants read
 * the end date differently: one through a Bouncy Castle ASN.1 certificate structure, the other
 * through the platform CertificateFactory. Only the end date is compared; the start date is never
 * checked.
 */
package meldevex;

import android.net.ParseException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.x509.X509CertificateStructure;

public class CertificateUtils2 {

    /**
     * The end date's string form is parsed with pattern yyyyMMddHHmmssz in English locale; any
     * exception, from ASN.1 reading or either date parse, yields false.
     */
    public static boolean isCertificateValid(byte[] encodedCert) {
        InputStream certBufferInStream = new ByteArrayInputStream(encodedCert);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            ASN1InputStream asis = new ASN1InputStream(certBufferInStream);
            ASN1Sequence seq = (ASN1Sequence) asis.readObject();
            X509CertificateStructure cst = new X509CertificateStructure(seq);
            System.out.println(cst.getEndDate());
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmmssz", Locale.ENGLISH);
            Date date = sdf2.parse(cst.getEndDate().toString());
            // Strictly later: a certificate ending at the current second already counts as
            // expired.
            if (date.after(sdf.parse(TimeSource.now()))) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    public static boolean isCertificateValid2(byte[] encodedCert){
        InputStream certBufferInStream = new ByteArrayInputStream(encodedCert);
        X509Certificate myCertificate = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        CertificateFactory certificatefactory = null;
        try {
            certificatefactory = CertificateFactory.getInstance("X.509");
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        try {
            // A certificate the factory cannot decode yields false.
            myCertificate = (X509Certificate) certificatefactory.generateCertificate(certBufferInStream);
        } catch (CertificateException e) {
            e.printStackTrace();
            return false;
        }
        Date end = myCertificate.getNotAfter();
        try {
            // Also strictly later; a current time that fails to parse falls through to false.
            if(end.after(sdf.parse(TimeSource.now()))){
               return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

}
