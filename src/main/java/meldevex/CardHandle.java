package meldevex;

import com.jalnovia.sec.libciss.simkeylite.GetPin;
import com.jalnovia.sec.libciss.simkeylite.SetPin;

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

    /** Signs the hex-encoded digest with the container's private key. */
    byte[] sign(Context context, String uKeyId, String containerId, String hashHex, int hashAlg, int algType, GetPin pin) throws CISSException;

    /** Decrypts the hex-encoded cipher text with the container's private key. */
    byte[] decryptData(Context context, String uKeyId, String containerId, String cipherHex, boolean isSign, int algFlag, GetPin pin) throws CISSException;

    /** Replaces the key's user PIN: the old one from oldPin, the new one from newPin. */
    void changePin(Context context, String uKeyId, SetPin newPin, GetPin oldPin) throws CISSException;

    /** Time-based OTP: the current Unix time divided by tc is the moving factor. */
    String generateOtp(int tc, byte[] seed, String challenge, int length) throws CISSException;

    /** Deletes the key application uAppId (the server authorises it) and reports the deletion. */
    void removeUid(Context context, String uAppId, String ticketId) throws CISSException;

    /** Sets the user PIN of appName anew, authorised by the server instead of the old PIN. */
    void resetPin(Context context, String appName, SetPin newPin) throws CISSException;
}
