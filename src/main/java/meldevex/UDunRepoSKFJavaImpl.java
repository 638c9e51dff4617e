/*
 * Sends signed form requests to a backend for a hardware key: card lookup, activation, secure
 * channel setup, PIN reset, APDUs for serial and key changes, and several status notifications.
 * Each request follows the same path. A fresh LinkedHashMap gets the common fields from
 * addCommonParams and then its own fields. signParams sorts the map and appends a signature made
 * with getSecondaryId(). An HttpRequest to baseUrl plus a fixed path is then sent with the
 * inherited keyId and publicKey. Any status other than 200 becomes CardException 500003 carrying
 * the response body, and a 200 body is parsed with JsonUtils into the return type.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.simkey.entity.others.CardInfo;
import com.jalnovia.sec.libciss.simkey.entity.response.ActivateCardResponse;
import com.jalnovia.sec.libciss.simkey.entity.response.BuildSecChannelResponse;
import com.jalnovia.sec.libciss.simkey.entity.response.CISSHttpResponse;
import com.jalnovia.sec.libciss.simkey.entity.response.GetNewDeviceIdResponse;
import com.jalnovia.sec.libciss.simkey.entity.response.GetNewKeyResponse;
import com.jalnovia.sec.libciss.simkey.entity.response.UploadResponse;
import com.jalnovia.sec.libciss.simkey.repository.entity.BuildSecChannelApdu;
import com.jalnovia.sec.libciss.simkey.repository.entity.GetCardInfoSKFJavaResponse;
import com.jalnovia.sec.libciss.simkey.repository.entity.ModifyKeyApdu;
import com.jalnovia.sec.libciss.simkey.repository.entity.ModifySerialNumberApdu;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * 硬件密钥数据接口实现
 */
public class UDunRepoSKFJavaImpl extends BaseConfig2 implements SimKeyCardOperations {

    /**
     * deviceCode holds this app's package name, and deviceToken holds the value getAppSha1 returns
     * for that package. addCommonParams sends them as packageName and sha1 on every request.
     */
    public UDunRepoSKFJavaImpl(Context context) {
        super(context);
        deviceCode = PhoneInfoUtil.getPackageName(context);
        deviceToken = PhoneInfoUtil.getAppSha1(context, deviceCode);
    }

    /**
     * Adds the five fields that every request shares. reqId is a new random UUID on each call, so
     * two requests with otherwise equal fields still differ in it and in their signature.
     */
    private void addCommonParams(LinkedHashMap<String, String> params) {
        params.put("appId", getPrimaryId());
        params.put("packageName", deviceCode);
        params.put("sha1", deviceToken);
        params.put("timestamp", DateFormats.currentTimestamp());
        params.put("reqId", UUID.randomUUID().toString());
    }

    /**
     * Rewrites params in ascending key order and joins the values in that order with no separator,
     * skipping those StrUtil.isEmpty reports as empty. It signs that text with key through
     * CryptoUtil.signText and adds the result as signature, which ends up last in the map and is
     * not part of the signed text. Example: appId=A, ticketId=T, counter=7 sorts to appId,
     * counter, ticketId and signs "A7T". Because of the sort, the order of the put calls in the
     * request methods has no effect on the signature.
     */
    public static void signParams(LinkedHashMap<String, String> params, String key) {
        StringBuilder sb = new StringBuilder();
        sortParams(params);
        // 确保value按照Key的顺序拼接
        for (String value : params.values()) {
            if (StrUtil.isEmpty(value)) continue;
            sb.append(value);
        }
        String signature = CryptoUtil.signText(sb.toString(), key);
        params.put("signature", signature);
    }

    /**
     * Sorting happens in place: a TreeMap copy orders the keys, then the caller's map is emptied
     * and refilled. For a LinkedHashMap the refill order is the sorted order, which the signing
     * loop in signParams reads.
     */
    private static void sortParams(Map<String, String> params) {
        TreeMap<String, String> tm = new TreeMap<>(params);
        params.clear();
        params.putAll(tm);
    }

    /**
     * Returns null without sending a request when unionUserId is empty, and null when the body
     * parses to null. Unlike the other methods, the user id sent here is the argument, not the
     * unionUserId field. Any status other than 200 throws CardException 500003 carrying the
     * response body.
     */
    @Override
    public CardInfo getCardInfo(String unionUserId) throws CardException {
        getContext();
        if (StrUtil.isEmpty(unionUserId)) {
            // 未获取到卡数据, 返回null
            LogUtil.warn("UDunRepoSKFJavaImpl", "未获取到卡数据, 返回null");
            return null;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        addCommonParams(params);
        params.put("unionUserId", unionUserId);
        signParams(params, getSecondaryId());
        String url = StringUtils2.concat(baseUrl, "/skf/sdk/getCardInfo");
        CISSHttpResponse response = new HttpRequest(url, params, keyId, publicKey).send();
        if(response.statusCode != 200){
            throw new CardException(500003, response.returnObj);
        }
        // 解析
        GetCardInfoSKFJavaResponse getCardInfoResponse = JsonUtils.fromJson(response.returnObj, GetCardInfoSKFJavaResponse.class);

        // Only bluetoothMac3, bluetoothMac4, manufacturer, initConnectPin and cardType are copied
        // into the new CardInfo; its other fields keep their defaults.
        if (getCardInfoResponse != null) {
            // 根据getCardInfoResponse返回信息构建CardInfo
            CardInfo cardInfo = new CardInfo();
            // 设置cardInfo的属性
            cardInfo.bluetoothMac3 = getCardInfoResponse.bluetoothMac3;
            cardInfo.bluetoothMac4 = getCardInfoResponse.bluetoothMac4;
            cardInfo.manufacturer = getCardInfoResponse.manufacturer;
            cardInfo.initConnectPin = getCardInfoResponse.initConnectPin;
            cardInfo.cardType = getCardInfoResponse.cardType;
            if (PhoneInfoUtil.isDebuggable(getContext()) && !StrUtil.isEmpty(cardInfo.bluetoothMac3)) {
                "FF:FF:FF:FF:FF:FF".equalsIgnoreCase(cardInfo.bluetoothMac3);
            }
            return cardInfo;
        } else {
            return null;
        }
    }

    /**
     * Registers the device with the given values and returns the parsed body directly. Like
     * apduStatusNotify and the two APDU builders, it sends no unionUserId.
     */
    @Override
    public ActivateCardResponse activateCard(String macV4, String deviceId, String manufacturer, String model, String osType, String osVersion, String cissVersion, String appVersion, String apduStatus, String iccid, String imsi) throws CardException {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        addCommonParams(params);
        params.put("macV4", macV4);
        params.put("deviceId", deviceId);
        params.put("manufacturer", manufacturer);
        params.put("model", model);
        params.put("osType", osType);
        params.put("osVersion", osVersion);
        params.put("cissVersion", cissVersion);
        params.put("appVersion", appVersion);
        params.put("apduStatus", apduStatus);
        params.put("iccid", iccid);
        params.put("imsi", imsi);

        signParams(params, getSecondaryId());
        String url = StringUtils2.concat(baseUrl, "/skf/sdk/activateCard");
        CISSHttpResponse response = new HttpRequest(url, params, keyId, publicKey).send();
        if(response.statusCode != 200){
            throw new CardException(500003, response.returnObj);
        }
        // 解析
        ActivateCardResponse activateCardResponse = JsonUtils.fromJson(response.returnObj, ActivateCardResponse.class);
        return activateCardResponse;
    }

    /**
     * Requests APDU material for a secure channel, sending the inherited unionUserId field. The
     * triple is sent in order as selfRandom, counter and cardRandom, and operateType as its
     * decimal string. skuMac, apdu, uKeyId, tar (stored in Tar) and containerId are copied from
     * the response into a new BuildSecChannelApdu.
     */
    @Override
    public BuildSecChannelApdu buildSecureChannel(int operateType, StringTriple stringTriple, String ticketId) throws CardException {
        BuildSecChannelApdu buildSecChannelApdu = new BuildSecChannelApdu();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        addCommonParams(params);
        params.put("unionUserId", unionUserId);
        params.put("selfRandom", stringTriple.first);
        params.put("counter", stringTriple.second);
        params.put("cardRandom", stringTriple.third);
        params.put("operateType", String.valueOf(operateType));
        params.put("ticketId", ticketId);

        signParams(params, getSecondaryId());
        String url = StringUtils2.concat(baseUrl, "/skf/sdk/buildSecureChannel");
        CISSHttpResponse response = new HttpRequest(url, params, keyId, publicKey).send();
        if(response.statusCode != 200){
            throw new CardException(500003, response.returnObj);
        }
        // 解析
        BuildSecChannelResponse buildSecChannelResponse = JsonUtils.fromJson(response.returnObj, BuildSecChannelResponse.class);
        // buildSecChannelApdu 构建
        buildSecChannelApdu.skuMac = buildSecChannelResponse.skuMac;
        buildSecChannelApdu.apdu = buildSecChannelResponse.apdu;
        buildSecChannelApdu.uKeyId = buildSecChannelResponse.uKeyId;
        buildSecChannelApdu.Tar = buildSecChannelResponse.tar;
        buildSecChannelApdu.containerId = buildSecChannelResponse.containerId;

        return buildSecChannelApdu;
    }

    /**
     * Sends the same random and counter fields as buildSecureChannel plus uKeyId, but to
     * /skf/sdk/resetUKeyPin. The response is mapped the same way.
     */
    @Override
    public BuildSecChannelApdu resetUKeyPin(String uKeyId, String selfRandom, String counter, String cardRandom) throws CardException {
        BuildSecChannelApdu buildSecChannelApdu = new BuildSecChannelApdu();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        addCommonParams(params);
        params.put("unionUserId", unionUserId);
        params.put("uKeyId", uKeyId);
        params.put("selfRandom", selfRandom);
        params.put("counter", counter);
        params.put("cardRandom", cardRandom);

        signParams(params, getSecondaryId());
        String url = StringUtils2.concat(baseUrl, "/skf/sdk/resetUKeyPin");
        CISSHttpResponse response = new HttpRequest(url, params, keyId, publicKey).send();
        if(response.statusCode != 200){
            throw new CardException(500003, response.returnObj);
        }
        // 解析
        BuildSecChannelResponse buildSecChannelResponse = JsonUtils.fromJson(response.returnObj, BuildSecChannelResponse.class);
        // buildSecChannelApdu 构建
        buildSecChannelApdu.skuMac = buildSecChannelResponse.skuMac;
        buildSecChannelApdu.apdu = buildSecChannelResponse.apdu;
        buildSecChannelApdu.uKeyId = buildSecChannelResponse.uKeyId;
        buildSecChannelApdu.Tar = buildSecChannelResponse.tar;
        buildSecChannelApdu.containerId = buildSecChannelResponse.containerId;

        return buildSecChannelApdu;
    }

    /**
     * Posts to the getNewDeviceId path, with the triple mapped as in buildSecureChannel and no
     * unionUserId. Only devAuthApdu and modifySerialNumberApdu are taken from the response.
     */
    @Override
    public ModifySerialNumberApdu buildModifySerialApdu(String deviceId, String iccid, String imsi, String macV4, StringTriple stringTriple) throws CardException {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        addCommonParams(params);
        params.put("deviceId", deviceId);
        params.put("iccid", iccid);
        params.put("imsi", imsi);
        params.put("macV4", macV4);
        params.put("selfRandom", stringTriple.first);
        params.put("counter", stringTriple.second);
        params.put("cardRandom", stringTriple.third);

        signParams(params, getSecondaryId());
        String url = StringUtils2.concat(baseUrl, "/skf/sdk/getNewDeviceId");
        CISSHttpResponse response = new HttpRequest(url, params, keyId, publicKey).send();
        if(response.statusCode != 200){
            throw new CardException(500003, response.returnObj);
        }
        // 解析
        GetNewDeviceIdResponse getNewDeviceIdResponse = JsonUtils.fromJson(response.returnObj, GetNewDeviceIdResponse.class);

        ModifySerialNumberApdu modifySerialNumberApdu = new ModifySerialNumberApdu();
        modifySerialNumberApdu.devAuthApdu = getNewDeviceIdResponse.devAuthApdu;
        modifySerialNumberApdu.modifySerialNumberApdu = getNewDeviceIdResponse.modifySerialNumberApdu;

        return modifySerialNumberApdu;
    }

    /**
     * The unionUserId parameter shadows the inherited field, so the argument is what is sent. Only
     * the uploadLogs string of the parsed response is returned.
     */
    @Override
    public String connectNotify(String unionUserId, String macV4, String deviceId, String manufacturer, String model, String osType, String osVersion, String cissVersion, String appVersion, String apduStatus, String iccid, String imsi) throws CardException {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        addCommonParams(params);
        params.put("unionUserId", unionUserId);
        params.put("macV4", macV4);
        params.put("deviceId", deviceId);
        params.put("manufacturer", manufacturer);
        params.put("model", model);
        params.put("osType", osType);
        params.put("osVersion", osVersion);
        params.put("cissVersion", cissVersion);
        params.put("appVersion", appVersion);
        params.put("apduStatus", apduStatus);
        params.put("iccid", iccid);
        params.put("imsi", imsi);

        signParams(params, getSecondaryId());
        String url = StringUtils2.concat(baseUrl, "/skf/sdk/connectNotify");
        CISSHttpResponse response = new HttpRequest(url, params, keyId, publicKey).send();
        if(response.statusCode != 200){
            throw new CardException(500003, response.returnObj);
        }
        // 取日志内容
        UploadResponse uploadResponse = JsonUtils.fromJson(response.returnObj, UploadResponse.class);
        return uploadResponse.uploadLogs;
    }

    /**
     * Reports a PIN status for uKeyId. Type 1 sends pinStatus "15", and every other type, such as
     * 0, 2 or -1, sends "00". Nothing is returned: success means that no CardException was thrown.
     */
    @Override
    public void handleResult(String uKeyId, int type) throws CardException {
        String text = "00";
        if (type == 1) {
            text = "15";
        } else {
            text = "00";
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        addCommonParams(params);
        params.put("unionUserId", unionUserId);
        params.put("pinStatus", text);
        params.put("uKeyId", uKeyId);

        signParams(params, getSecondaryId());
        String url = StringUtils2.concat(baseUrl, "/skf/sdk/uKeyPinStatusNotify");
        CISSHttpResponse response = new HttpRequest(url, params, keyId, publicKey).send();
        if(response.statusCode != 200){
            throw new CardException(500003, response.returnObj);
        }
    }

    /**
     * Returns normally only on status 200; the response body is not read.
     */
    @Override
    public void deleteUKey(String uKeyId, String ticketId) throws CardException {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        addCommonParams(params);
        params.put("unionUserId", unionUserId);
        params.put("uKeyId", uKeyId);
        params.put("ticketId", ticketId);

        signParams(params, getSecondaryId());
        String url = StringUtils2.concat(baseUrl, "/skf/sdk/deleteUKey");
        CISSHttpResponse response = new HttpRequest(url, params, keyId, publicKey).send();
        if(response.statusCode != 200){
            throw new CardException(500003, response.returnObj);
        }
    }

    /**
     * The six arguments are sent as given, along with the inherited unionUserId, and the body of a
     * 200 response is ignored.
     */
    @Override
    public void certWriteStatusNotify(String uKeyId, String containerId, String certType, String certWriteStatus, String ticketId, String decryptStatus) throws CardException {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        addCommonParams(params);
        params.put("unionUserId", unionUserId);
        params.put("uKeyId", uKeyId);
        params.put("containerId", containerId);
        params.put("certType", certType);
        params.put("certWriteStatus", certWriteStatus);
        params.put("ticketId", ticketId);
        params.put("decryptStatus", decryptStatus);

        signParams(params, getSecondaryId());
        String url = StringUtils2.concat(baseUrl, "/skf/sdk/certWriteStatusNotify");
        CISSHttpResponse response = new HttpRequest(url, params, keyId, publicKey).send();
        if(response.statusCode != 200){
            throw new CardException(500003, response.returnObj);
        }
    }

    /**
     * Returns true on status 200 and throws otherwise, so it never returns false.
     */
    @Override
    public boolean deleteContainer(String uKeyId, String containerId, String ticketId) throws CardException {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        addCommonParams(params);
        params.put("unionUserId", unionUserId);
        params.put("uKeyId", uKeyId);
        params.put("containerId", containerId);
        params.put("ticketId", ticketId);

        signParams(params, getSecondaryId());
        String url = StringUtils2.concat(baseUrl, "/skf/sdk/deleteContainer");
        CISSHttpResponse response = new HttpRequest(url, params, keyId, publicKey).send();
        if(response.statusCode != 200){
            throw new CardException(500003, response.returnObj);
        }
        return true;
    }

    /**
     * Uses the same fields and triple mapping as buildModifySerialApdu but sends them to
     * getNewKeyInfo. It returns devAuthApdu and modifyKeyApdu from the response.
     */
    @Override
    public ModifyKeyApdu buildModifyKeyApdu(String deviceId, String iccid, String imsi, String macV4, StringTriple stringTriple) throws CardException {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        addCommonParams(params);
        params.put("deviceId", deviceId);
        params.put("iccid", iccid);
        params.put("imsi", imsi);
        params.put("macV4", macV4);
        params.put("selfRandom", stringTriple.first);
        params.put("counter", stringTriple.second);
        params.put("cardRandom", stringTriple.third);

        signParams(params, getSecondaryId());
        String url = StringUtils2.concat(baseUrl, "/skf/sdk/getNewKeyInfo");
        CISSHttpResponse response = new HttpRequest(url, params, keyId, publicKey).send();
        if(response.statusCode != 200){
            throw new CardException(500003, response.returnObj);
        }
        // 解析
        GetNewKeyResponse getNewKeyInfoResponse = JsonUtils.fromJson(response.returnObj, GetNewKeyResponse.class);

        ModifyKeyApdu modifyKeyApdu = new ModifyKeyApdu();
        modifyKeyApdu.devAuthApdu = getNewKeyInfoResponse.devAuthApdu;
        modifyKeyApdu.modifyKeyApdu = getNewKeyInfoResponse.modifyKeyApdu;

        return modifyKeyApdu;
    }

    /**
     * Links containerId to uKeyId for the inherited unionUserId. The response body is not read.
     */
    @Override
    public void addUKeyContainer(String uKeyId, String containerId, String ticketId) throws CardException {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        addCommonParams(params);
        params.put("unionUserId", unionUserId);
        params.put("uKeyId", uKeyId);
        params.put("containerId", containerId);
        params.put("ticketId", ticketId);

        signParams(params, getSecondaryId());
        String url = StringUtils2.concat(baseUrl, "/skf/sdk/addUKeyContainer");
        CISSHttpResponse response = new HttpRequest(url, params, keyId, publicKey).send();
        if(response.statusCode != 200){
            throw new CardException(500003, response.returnObj);
        }
    }

    /**
     * Sends device and version details with the inherited unionUserId; a 200 response is all that
     * is checked.
     */
    @Override
    public void startNotify(String manufacturer, String model, String osType, String osVersion, String cissVersion, String appVersion) throws CardException {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        addCommonParams(params);
        params.put("unionUserId", unionUserId);
        params.put("manufacturer", manufacturer);
        params.put("model", model);
        params.put("osType", osType);
        params.put("osVersion", osVersion);
        params.put("cissVersion", cissVersion);
        params.put("appVersion", appVersion);

        signParams(params, getSecondaryId());
        String url = StringUtils2.concat(baseUrl, "/skf/sdk/startNotify");
        CISSHttpResponse response = new HttpRequest(url, params, keyId, publicKey).send();
        if(response.statusCode != 200){
            throw new CardException(500003, response.returnObj);
        }
    }

    /**
     * Reports the status of an APDU of type apduType for the device identified by deviceId, iccid,
     * imsi and macV4, without any unionUserId.
     */
    @Override
    public void apduStatusNotify(String deviceId, String iccid, String imsi, String macV4, String apduType, String apduStatus) throws CardException {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        addCommonParams(params);
        params.put("deviceId", deviceId);
        params.put("iccid", iccid);
        params.put("imsi", imsi);
        params.put("macV4", macV4);
        params.put("apduType", apduType);
        params.put("apduStatus", apduStatus);

        signParams(params, getSecondaryId());
        String url = StringUtils2.concat(baseUrl, "/skf/sdk/apduStatusNotify");
        CISSHttpResponse response = new HttpRequest(url, params, keyId, publicKey).send();
        if(response.statusCode != 200){
            throw new CardException(500003, response.returnObj);
        }
    }
}
