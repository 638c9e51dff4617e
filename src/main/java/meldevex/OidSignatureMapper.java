/*
 * Maps the PKCS#1 OIDs for MD5, SHA-1 and SHA-256 with RSA to JCA signature names. Any other OID,
 * or null, returns null.
 */
package meldevex;

public class OidSignatureMapper {
    public static String toSignatureName(String oid) {
        if ("1.2.840.113549.1.1.4".equals(oid))
            return "MD5withRSA";
        if ("1.2.840.113549.1.1.5".equals(oid)) {
            return "SHA1withRSA";
        }
        if ("1.2.840.113549.1.1.11".equals(oid)) {
            return "SHA256withRSA";
        }
        return null;
    }
}
