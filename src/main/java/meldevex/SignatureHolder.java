package meldevex;

import org.bouncycastle.asn1.DEROctetString;

/**
 * The encrypted session key of a recipient, as an OCTET STRING.
 */
public class SignatureHolder extends DEROctetString {
    public SignatureHolder(byte[] encryptedKey) {
        super(encryptedKey);
    }
}
