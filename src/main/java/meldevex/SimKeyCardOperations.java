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
    CardInfo getCardInfo(String unionUserId) throws CardException;

    ActivateCardResponse activateCard(String macV4, String deviceId, String manufacturer, String model, String osType, String osVersion, String cissVersion, String appVersion, String apduStatus, String iccid, String imsi) throws CardException;

    /**
     * Two ways to obtain the same APDU type: this one takes an operate type, the channel values and
     * a ticket id, and the next takes a key id and the three channel values.
     */
    BuildSecChannelApdu buildSecureChannel(int operateType, StringTriple stringTriple, String ticketId) throws CardException;

    BuildSecChannelApdu resetUKeyPin(String uKeyId, String selfRandom, String counter, String cardRandom) throws CardException;

    ModifySerialNumberApdu buildModifySerialApdu(String deviceId, String iccid, String imsi, String macV4, StringTriple stringTriple) throws CardException;

    String connectNotify(String unionUserId, String macV4, String deviceId, String manufacturer, String model, String osType, String osVersion, String cissVersion, String appVersion, String apduStatus, String iccid, String imsi) throws CardException;

    void deleteUKey(String uKeyId, String ticketId) throws CardException;

    void certWriteStatusNotify(String uKeyId, String containerId, String certType, String certWriteStatus, String ticketId, String decryptStatus) throws CardException;

    boolean deleteContainer(String uKeyId, String containerId, String ticketId) throws CardException;

    ModifyKeyApdu buildModifyKeyApdu(String deviceId, String iccid, String imsi, String macV4, StringTriple stringTriple) throws CardException;

    /**
     * This is the only method here that declares no checked exception.
     */
    void setUnionUserId(String userId);

    void addUKeyContainer(String uKeyId, String containerId, String ticketId) throws CardException;

    void startNotify(String manufacturer, String model, String osType, String osVersion, String cissVersion, String appVersion) throws CardException;

    void apduStatusNotify(String deviceId, String iccid, String imsi, String macV4, String apduType, String apduStatus) throws CardException;
}
