package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkeylite.SimkeyLite;

/**
 * The SIM key as the tasks see it: its card operations, and certificate and public key reads.
 */
public interface CardHandle {
    SimkeyLite getSimkeyLite();

    boolean isConnected();

    byte[] readCertificate(Context context, String uKeyId, String containerId, boolean isSign) throws CISSException;

    String readPublicKey(Context context, String uKeyId, String containerId, boolean isSign) throws CISSException;
}
