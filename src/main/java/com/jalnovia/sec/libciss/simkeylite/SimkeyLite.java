/*
 * Declares the card operations as methods that each throw CISSException on failure, except close.
 * Operations address the card by UKey application id and container id, and key use takes flags
 * such as the AlgFlag values. User interaction goes through callbacks: GetPin for PIN entry with
 * retries, SetPin for a new PIN, DevAuth and the two Param classes for server-built APDUs, and
 * ContainerInfoNotify for containers created or removed during key generation.
 */
package com.jalnovia.sec.libciss.simkeylite;

import android.content.Context;

import com.jalnovia.sec.libciss.ble.OnSimkeyFoundListener;
import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkeylite.entity.ConnectLiteConfig;
import com.jalnovia.sec.libciss.simkeylite.entity.ContainerIdInfo;
import com.jalnovia.sec.libciss.simkeylite.entity.OTPKeyParam;
import com.jalnovia.sec.libciss.simkeylite.entity.UKInfo;

import java.io.IOException;
import java.util.List;

import meldevex.PinManager;
import meldevex.SimKeyService;

/**
 * The SIM key's card operations (UKey applications, containers, keys, certificates, PINs, OTP), as
 * SimKeyLiteDelegateImpl carries them out on the card.
 */
public interface SimkeyLite {
    /**
     * Declared with IOException, unlike every other method here, so callers need to handle both
     * exception types.
     */
    void close() throws IOException;
    boolean connectSimKey() throws CISSException;
    /**
     * Takes the context and ConnectLiteConfig explicitly, while the no-argument form takes
     * neither.
     */
    boolean connectSimKey(Context context, ConnectLiteConfig config) throws CISSException;
    /**
     * Symmetric operations name a key by index within a container and take their own IV.
     */
    byte[] decryptBySymmetricKey(String uAppId, String containerId, int keyIndex, int algFlagOfSym, byte[] iv, byte[] srcData) throws CISSException;
    void deleteContainer(String uAppId, String containerId, GetPin getUserPin) throws CISSException;
    /**
     * Needs a DevAuth rather than a GetPin, unlike deleteContainer, which asks for the user PIN.
     */
    void deleteUApp(DevAuth devAuth, String uAppIdInDA) throws CISSException;
    byte[] encryptBySymmetricKey(String uAppId, String containerId, int keyIndex, int algFlagOfSym, byte[] iv, byte[] srcData) throws CISSException;
    List<ContainerIdInfo> enumContainerInfo(String uAppId) throws CISSException;
    List<String> enumUapp() throws CISSException;
    byte[] genCSR(String uAppId, String containerId, int algFlagOfCsr, int algFlagOfEncSym, String subjectDn, GetPin getUserPin) throws CISSException;
    String genRandom(int len) throws CISSException;
    /**
     * Two ways to generate: through DevAuth with a PinManager, or into a named application and
     * container with a GetPin. Both report what they create to ContainerInfoNotify and return a
     * ContainerIdInfo.
     */
    ContainerIdInfo genSignKeyPair(DevAuth devAuth, int algFlag, PinManager getUserPin, ContainerInfoNotify callback) throws CISSException;
    ContainerIdInfo genSignKeyPair(String uDunId, String containerId, int algFlag, GetPin getUserPin, ContainerInfoNotify callback) throws CISSException;
    String getCardChannelName() throws CISSException;
    /**
     * Supplies, as text, the values that the wrapped key passed to importOTPKey must be built for.
     */
    OTPKeyParam getImportOTPKeyParam() throws CISSException;
    String getOTP(byte[] T, byte[] seedBytes, String Z, int L) throws CISSException;
    UKInfo getSimKeyInfo() throws CISSException;
    byte[] hash(String uAppId, String containerId, int algFlag, byte[] sources) throws CISSException;
    void importEncryptKeyPair(String uAppId, String containerId, int algFlag, int algFlagOfEnc, String symmetricKeyEncByPubKey, String pubKeyEncByPubKey, String pvtKeyEncBySymKey, GetPin getUserPin) throws CISSException;
    void importOTPKey(String otpKeyEncByPubKey) throws CISSException;
    void importSymmetricKey(String uAppId, String containerId, int algFlag, String symmetricKeyEncBySignPubKey, GetPin getUserPin) throws CISSException;
    void modifyKey(ModifyKeyParam modifyKey) throws CISSException;
    void modifySerialNumber(ModifySerialNumberParam modifySerialNumber) throws CISSException;
    /**
     * isSign picks one of the container's two key pairs, matching hasSignKeypair and hasEncKeypair
     * in ContainerIdInfo, as in readCer and readPublicKey.
     */
    byte[] privateKeyDecrypt(String uAppId, String containerId, byte[] cipher, boolean isSign, int algFlag, GetPin getUserPin) throws CISSException;
    byte[] privateKeySignHash(String uAppId, String containerId, byte[] dataHash, int algFlagOfHash, int algFlagOfEncSym, GetPin getUserPin) throws CISSException;
    byte[] readCer(String uAppId, String containerId, boolean isSign) throws CISSException;
    byte[] readNormalFile(String uAppId, String fileName) throws CISSException;
    String readPublicKey(String uAppId, String containerId, boolean isSign) throws CISSException;
    /**
     * Two reset paths: one authorised by DevAuth, one by an administrator PIN from GetPin. In
     * both, SetPin supplies the new user PIN.
     */
    void resetUserPin(DevAuth devAuth, String uAppId, SetPin getUserPin) throws CISSException;
    void resetUserPin(String uAppId, GetPin getAdminPin, SetPin getUserPin) throws CISSException;
    /**
     * Reports found devices to the OnSimkeyFoundListener instead of returning them.
     */
    void scanSimkeyDevice(Context context, OnSimkeyFoundListener onBleFindoutHandler) throws CISSException;
    void setCardSDK(SimKeyService cardSDK) throws CISSException;
    /**
     * Asks for the old PIN through GetPin and the new one through SetPin.
     */
    void updateUserPin(String uAppId, GetPin getUserPinOld, SetPin getUserPinNew) throws CISSException;
    void writeCer(String uAppId, String containerId, boolean isSign, byte[] cer) throws CISSException;
    /**
     * Takes two key ids and an old-PIN source, while readNormalFile needs only the file name.
     */
    void writeNormalFile(String uAppId, String keyId, String keyIdAuth, byte[] fileContent, GetPin getOldPin) throws CISSException;
}
