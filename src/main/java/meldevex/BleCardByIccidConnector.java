/*
 * Reads the phone's SIM serial number and asks the card operations for the card record stored
 * under it, giving null when there is no serial number to look up.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.simkey.entity.others.CardInfo;

/**
 * Looks the SIM key up on the server by the phone's SIM serial number (ICCID).
 */
public class BleCardByIccidConnector implements CardInfoSource {
    private final Context context;
    private final SimKeyCardOperations cardConfig;

    public BleCardByIccidConnector(Context context, SimKeyCardOperations cardConfig) {
        this.context = context;
        this.cardConfig = cardConfig;
    }

    @Override
    public CardInfo readCardInfo() throws CardException {
        String iccid = PhoneInfoUtil.getSimSerialNumber2(context);
        // When StrUtil.isEmpty reports the ICCID empty, no server lookup runs and null comes back,
        // so callers must treat null as no card found.
        if (StrUtil.isEmpty(iccid)) {
            return null;
        }
        LogUtil.debug("BleByICCID", "connect BleByICCID");
        return cardConfig.getCardInfo(iccid);
    }
}
