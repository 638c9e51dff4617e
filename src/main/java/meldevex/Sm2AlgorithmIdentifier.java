package meldevex;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

/**
 * A public key algorithm identifier on the SM2 curve (parameters sm2p256v1).
 */
public class Sm2AlgorithmIdentifier extends AlgorithmIdentifier {
    public Sm2AlgorithmIdentifier(ASN1ObjectIdentifier algorithm) {
        super(algorithm, GMObjectIdentifiers.sm2p256v1);
    }
}
