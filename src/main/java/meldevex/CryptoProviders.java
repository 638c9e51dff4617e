/*
 * Gives the JVM-wide BouncyCastle provider, adding it on first use.
 */
package meldevex;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.Provider;
import java.security.Security;

public final class CryptoProviders {
    private CryptoProviders() {
    }

    /** The BouncyCastle provider, registered once. */
    public static synchronized Provider bouncyCastle() {
        // Runs under the class lock, so concurrent first calls add one instance; one added
        // elsewhere is reused.
        Provider p = Security.getProvider(BouncyCastleProvider.PROVIDER_NAME);
        if (p == null) {
            p = new BouncyCastleProvider();
            Security.addProvider(p);
        }
        return p;
    }
}
