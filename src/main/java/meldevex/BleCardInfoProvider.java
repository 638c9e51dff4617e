/*
 * Finds card information over BLE in two steps. When the phone reports a SIM serial number, the
 * ICCID-based connector is tried first. If that yields null, or no serial exists, a device scan
 * runs instead. A null result means both steps found nothing.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.simkey.entity.others.CardInfo;

public class BleCardInfoProvider implements CardInfoSource {

  private ContextHolder contextHolder;
  private SimKeyCardOperations cardConfig;

    public BleCardInfoProvider(Context context, SimKeyCardOperations cardConfig) {
        this.contextHolder = new ContextHolder(context);
        this.cardConfig = cardConfig;
    }

  @Override
  public CardInfo readCardInfo() throws CardException {
    LogUtil.debug("BleByScanIfICCIDAbsent", "connect BleByScanIfICCIDAbsent");
    CardInfo cardInfo = null;

    if (!StrUtil.isEmpty(PhoneInfoUtil.getSimSerialNumber2(contextHolder.getContext()))) {
      cardInfo = new BleCardByIccidConnector(contextHolder.getContext(), cardConfig).readCardInfo();
    }

    if (cardInfo == null) {
      cardInfo = new BleDeviceScanner(contextHolder.getContext()).readCardInfo();
    }

    return cardInfo;
  }
}
