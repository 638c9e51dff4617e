package meldevex;

import com.jalnovia.sec.libciss.simkey.entity.others.CardInfo;
import com.jalnovia.sec.libciss.simkey.entity.response.ActivateCardResponse;
import com.jalnovia.sec.libciss.simkey.repository.entity.BuildSecChannelApdu;
import com.jalnovia.sec.libciss.simkey.repository.entity.ModifyKeyApdu;
import com.jalnovia.sec.libciss.simkey.repository.entity.ModifySerialNumberApdu;

/**
 * Card-level SIM key operations. Every method except setUnionUserId reports failure by throwing
 * CardException, so callers must handle that exception rather than rely only on return values.
 */
public interface SimKeyCardOperations extends ResultHandler {
    CardInfo getCardInfo(String uKeyId) throws CardException;

    ActivateCardResponse activateCard(String context, String containerId, String uAppId, String code, String maxAttempts, String expireTime, String challenge, String encryptKey, String macKey, String responseData, String extraInfo) throws CardException;

    /**
     * Two ways to obtain the same APDU type: this one takes a connect type and key name, and the
     * next takes a type, container and key id.
     */
    BuildSecChannelApdu buildSecChannelApduByIndex(int connectType, StringTriple keyName, String sessionKey) throws CardException;

    BuildSecChannelApdu buildSecChannelApduByKey(String type, String containerId, String uKeyId, String extraInfo) throws CardException;

    ModifySerialNumberApdu buildModifySerialApdu(String uAppId, String containerId, String session, String context, StringTriple cardSerialKey) throws CardException;

    String computeSignature(String uAppId, String containerId, String uKeyId, String signType, String algorithmId, String serialHashBase64, String signatureBase64, String macKeyBase64, String encryptKeyBase64, String extraInfo, String mechanism, String additionalInfo) throws CardException;

    void writeKeyPair(String uAppId, String containerId) throws CardException;

    void updateCertificate(String uAppId, String containerId, String newPin, String oldPin, String serialNumber, String certData) throws CardException;

    boolean verifyCard(String uAppId, String method, String key) throws CardException;

    ModifyKeyApdu buildModifyKeyApdu(String uAppId, String method, String key, String container, StringTriple triple) throws CardException;

    /**
     * This is the only method here that declares no checked exception.
     */
    void setUnionUserId(String method);

    void unlockCard(String value, String key, String container) throws CardException;

    void importKeyData(String s, String field, String key, String uAppId, String container, String value) throws CardException;

    void exportKeyData(String uAppId, String method, String key, String container, String uKeyId, String id) throws CardException;
}
