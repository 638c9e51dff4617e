/*
 * Declares the card operations that tasks call on a SIM key. These cover PINs, key generation and
 * import, symmetric and asymmetric cryptography with int algorithm flags, files, containers, UDun
 * applications, secure-channel setup, OTP and raw APDU exchange. The int flag values are defined
 * by implementations, not here, so callers must pass values those implementations accept.
 */
package meldevex;

import com.jalnovia.sec.libciss.simkeylite.entity.ContainerIdInfo;
import com.jalnovia.sec.libciss.simkeylite.entity.UKInfo;

import java.util.List;

/**
 * Card handle used by the tasks. Every method except getApduChannel and getVersion may throw the
 * checked CardException, so callers must catch or declare it.
 */
public interface SimKeyService {
    int changePin(String oldPin, String newPin) throws CardException;

    /**
     * The overload with an int pinType; the one-argument verifyPin further down also returns a
     * PinResult.
     */
    PinResult verifyPin(String pin, int pinType) throws CardException;

    String getOtpImportKey() throws CardException;

    void genSignKeyPair(int asymmetricAlgFlag) throws CardException;

    void importSymmetricKey(int symmetricAlgFlag, String encryptedKey) throws CardException;

    void importEncryptKeyPair(SignParam keypair) throws CardException;

    void buildSecChannel(String secChannelApdu) throws CardException;

    void deleteUDun(String udunId, TextPair params) throws CardException;

    void createUDun(String udunId, String tar, String userPin, int userPinRetryCount, TextPair params) throws CardException;

    void writeNormalFile(String fileName, String fileId, byte[] fileContent) throws CardException;

    void importCertificate(boolean signFlag, byte[] certDer) throws CardException;

    byte[] signHash(int asymmetricAlgFlag, int hashAlgFlag, byte[] dataHash) throws CardException;

    /**
     * Takes the same argument order as encryptBySymmetricKey: algorithm flag, mode of operation,
     * IV, then the data.
     */
    byte[] decryptBySymmetricKey(int symmetricAlgFlag, int modeOfOperation, byte[] iv, byte[] cipher) throws CardException;

    byte[] computeHash(int hashAlgFlag, byte[] data) throws CardException;

    /**
     * ProcessorImpl calls this with its flag unchanged and turns a thrown CardException into null.
     */
    byte[] privateKeyDecrypt(int asymmetricAlgFlag, byte[] cipher, boolean flag) throws CardException;

    byte[] getPublicKey(boolean flag) throws CardException;

    String getRandom(int len) throws CardException;

    String transmitApdu(String apdu) throws CardException;

    List<String> listApps() throws CardException;

    /**
     * The space argument is a String, like the container id.
     */
    void createContainer(String containerId, String space) throws CardException;

    byte[] encryptBySymmetricKey(int symmetricAlgFlag, int modeOfOperation, byte[] iv, byte[] sourceData) throws CardException;

    byte[] getCertificate(boolean flag) throws CardException;

    int resetPin(String newPin) throws CardException;

    /**
     * Returns three strings filled in one call instead of a single value.
     */
    StringTriple buildSecChannelInit() throws CardException;

    byte[] exportCertificateHash(boolean flag) throws CardException;

    int resetAdminPin(String newPin) throws CardException;

    List<ContainerIdInfo> listContainers() throws CardException;

    UKInfo getUKeyInfo() throws CardException;

    byte[] readNormalFile(String fileId) throws CardException;

    void openDefaultUDun() throws CardException;

    void removeContainer(String containerId) throws CardException;

    ApduChannel getApduChannel();

    /**
     * Takes a UDun id, while openDefaultUDun takes none.
     */
    void openUDun(String udunId) throws CardException;

    void openMainSecureElement() throws CardException;

    /**
     * Takes the container id as a plain String.
     */
    void openContainer(String containerId) throws CardException;

    PinResult verifyPin(String pin) throws CardException;

    String getVersion();

    /**
     * Takes both a key and data as raw bytes, plus a text and an int length for the returned OTP
     * string.
     */
    String getOTP(byte[] key, byte[] data, String text, int length) throws CardException;

    String connectDev() throws CardException;

    void importOTPKey(String key) throws CardException;

    List<String> listUApps() throws CardException;
}
