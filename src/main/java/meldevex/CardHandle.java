package meldevex;

import com.jalnovia.sec.libciss.simkeylite.GetPin;
import com.jalnovia.sec.libciss.simkeylite.SetPin;

import android.content.Context;

import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkeylite.SimkeyLite;
import com.jalnovia.sec.libciss.simkeylite.entity.ContainerIdInfo;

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

    /** Creates a container with a new signing key pair, authorised by the server for ticketId. */
    ContainerIdInfo createContainer(Context context, int algFlag, PinManager pin, String ticketId) throws CISSException;

    /** Writes the signing (isSign) or encryption certificate into the container. */
    void writeCert(Context context, String uKeyId, String containerId, boolean isSign, byte[] cert, String ticketId, String decryptStatus) throws CISSException;

    /** Imports the session key, encrypted with the signing public key, into the container. */
    void importSessionKey(String uKeyId, String containerId, int algFlag, String keyCipher) throws CISSException;

    byte[] decryptBySymmetricKey(String uKeyId, String containerId, int keyIndex, int algFlag, byte[] iv, byte[] data) throws CISSException;

    /** Imports the encryption key pair the server made, its private key under the session key. */
    void writeEncryptKeyPair(Context context, String uKeyId, String containerId, int asymAlgFlag, int symAlgFlag, String symKeyEncBySignPubKey, String encPubKey, String encPubKeyBySymKey, String encPriKeyBySymKey, GetPin pin) throws CISSException;

    void deleteContainer(Context context, String uKeyId, String containerId, GetPin pin, String ticketId) throws CISSException;
}
