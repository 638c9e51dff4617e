package meldevex;

import com.jalnovia.sec.libciss.simkeylite.entity.ContainerIdInfo;
import com.jalnovia.sec.libciss.simkeylite.entity.UKInfo;

import java.util.List;

/**
 * Card handle used by the tasks. Every method except getStatus and getVersion may throw the
 * checked CardException, so callers must catch or declare it.
 */
public interface SimKeyService {
    int getContainerIndex(String appName, String containerName) throws CardException;

    PinResult getContainer(String name, int index) throws CardException;

    String getSessionId() throws CardException;

    void setTimeout(int timeout) throws CardException;

    void setSlot(int slot, String value) throws CardException;

    void setCallback(SignParam record) throws CardException;

    void selectApp(String appName) throws CardException;

    void registerListener(String name, TextPair params) throws CardException;

    void generateKeyPair(String appName, String containerName, String keyId, int algorithm, TextPair params) throws CardException;

    void importCertificate(String appName, String containerName, byte[] certificate) throws CardException;

    void storeSecret(boolean flag, byte[] secret) throws CardException;

    byte[] encryptData(int keyType, int algorithm, byte[] data) throws CardException;

    byte[] signData(int keyType, int algorithm, byte[] data, byte[] extra) throws CardException;

    byte[] decryptData(int keyType, byte[] data) throws CardException;

    /**
     * ProcessorImpl calls this with its flag unchanged and turns a thrown CardException into null.
     */
    byte[] processData(int keyType, byte[] data, boolean flag) throws CardException;

    byte[] getPublicKey(boolean flag) throws CardException;

    String getAppName(int index) throws CardException;

    String getUAppName(String name) throws CardException;

    List<String> listApps() throws CardException;

    void bindContainer(String appName, String containerName) throws CardException;

    byte[] verifyData(int keyType, int algorithm, byte[] data, byte[] signature) throws CardException;

    byte[] getCertificate(boolean flag) throws CardException;

    int getPinRetryCount(String appName) throws CardException;

    StringTriple getChannel() throws CardException;

    byte[] getSessionKey(boolean flag) throws CardException;

    int countContainers(String appName) throws CardException;

    List<ContainerIdInfo> listContainers() throws CardException;

    UKInfo getUKeyInfo() throws CardException;

    byte[] exportKey(String name) throws CardException;

    void reset() throws CardException;

    void removeContainer(String name) throws CardException;

    ApduChannel getStatus();

    void deleteContainer(String name) throws CardException;

    void close() throws CardException;

    /**
     * Takes the new PIN as a plain String.
     */
    void changePin(String pin) throws CardException;

    PinResult findContainer(String name) throws CardException;

    String getVersion();

    String getOTP(byte[] key, byte[] data, String text, int length) throws CardException;

    String getSerial() throws CardException;

    void importOTPKey(String key) throws CardException;

    List<String> listUApps() throws CardException;
}
