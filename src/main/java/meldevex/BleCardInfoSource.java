/*
 * Supplies card information for one stored address: each read logs the address and delegates
 * parsing to CardInfoParser.parseCardInfo.
 */
package meldevex;

import com.jalnovia.sec.libciss.simkey.entity.others.CardInfo;

public class BleCardInfoSource implements CardInfoSource {
    private String address;

    public BleCardInfoSource(String address) {
        this.address = address;
    }

    @Override
    public CardInfo readCardInfo() {
        LogUtil.debug("BleByMac", "connect BleByMac:" + address);
        return CardInfoParser.parseCardInfo(address);
    }
}
