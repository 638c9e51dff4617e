/*
 * Connects to a SimKey card by trying channels in a fixed order: an existing connection, then OMA,
 * then NFC, and finally Bluetooth. On success it caches the key information and reports it to the
 * server, whose reply can trigger a serial-number change, a key change or a log upload. verify
 * runs buildUseCase through submit with an 80-second limit and records each failure time in
 * uploadTimes, which buildUseCase later checks to decide on uploading connection logs.
 * lastCardInfo and uploadTimes are static and shared by all instances, and component.context.state
 * remembers which channel last succeeded.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.channel.nfc.NfcApduSender;
import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkey.entity.others.CardInfo;
import com.jalnovia.sec.libciss.simkey.entity.request.ConnectConfig;
import com.jalnovia.sec.libciss.simkey.entity.response.ActivateCardResponse;
import com.jalnovia.sec.libciss.simkey.repository.entity.ModifyKeyApdu;
import com.jalnovia.sec.libciss.simkey.repository.entity.ModifySerialNumberApdu;
import com.jalnovia.sec.libciss.simkeylite.ModifyKeyParam;
import com.jalnovia.sec.libciss.simkeylite.ModifySerialNumberParam;
import com.jalnovia.sec.libciss.simkeylite.entity.UKInfo;

import java.util.concurrent.TimeUnit;

public class SimKeyConnectUseCase2 extends BaseUseCase implements SignatureVerifier {
    private static final String logTag = "ConnectSKFJava";
    private static final String sdkVersion = VersionInfo.getVersion();
    // 上一次成功通知的卡信息
    private static volatile String lastCardInfo = "";
    // 最近几次连接失败的时间
    private static volatile TimestampQueue<Long> uploadTimes = new TimestampQueue<>(5);

    /**
     * Supplies the coordinator used by every log upload in this class.
     */
    private ServiceLocator logConfig = CerServiceHolder.getInstance();

    /**
     * Builds the identifier sent with a failed-connection report. bleType 1 and bleType 2 wrap
     * bleValue with different prefixes. Any other type falls back to the phone's SIM serial
     * number, and an empty string is returned when that is empty too.
     */
    private String getBleAddress(ConnectConfig connectConfig) {
        if (1 == connectConfig.bleType) {
            return KeyCodeUtils.buildPrefixed06(connectConfig.bleValue);
        } else if (2 == connectConfig.bleType) {
            return KeyCodeUtils.buildPrefixed01(connectConfig.bleValue);
        }

        // 获取设备的序列号信息
        String iccid = PhoneInfoUtil.getSimSerialNumber2(getContext());
        if (!StrUtil.isEmpty(iccid)) {
            return KeyCodeUtils.buildPrefixed04(iccid);
        }

        return "";
    }

    /**
     * Caches the key information and sets a device key derived from it as the key provider's union
     * user id. Any exception is logged and swallowed, so cache or provider problems never fail the
     * connection.
     */
    private void syncKeyInfo(final UKInfo simKeyInfo) {
        try {
            // 同步 key 信息到缓存中
            KeyInfoCache.getInstance().save(simKeyInfo);

            // 同步 unionUserId 信息
            SimKeyCardOperations keyProvider = component.context.getKeyProvider();
            if (keyProvider != null) {
                String deviceKey = KeyCodeUtils.buildDeviceKey(simKeyInfo);
                keyProvider.setUnionUserId(deviceKey);
            } else {
                LogUtil.error(logTag, "getUDunRepo null");
            }
        } catch (Exception ex) {
            LogUtil.errorWithCause(logTag, ex.getMessage(), ex);
        }
    }

    /**
     * Always syncs the key info locally. The server is told only when forceNotify is set and the
     * card's string form differs from lastCardInfo; for example, reconnecting the same card with
     * notifications on syncs again but sends nothing.
     */
    private void notifyCardInfo(final UKInfo simKeyInfo, boolean forceNotify, String cardInfoSource) {
        // 同步 key 信息到内存中
        syncKeyInfo(simKeyInfo);

        // 通知服务器
        if (forceNotify) {
            // 检查通知的卡信息是否是未通知过
            String cardInfo = simKeyInfo.toString();
            if (!cardInfo.equals(lastCardInfo)) {
                // 向服务端报告本次操作使用到的卡信息
                if (reportCardInfo(simKeyInfo, cardInfoSource)) {
                    lastCardInfo = cardInfo;
                }
            } else {
                // 如果发现保存的卡信息是一样的了,那么也不要再进行通知服务器啦
                LogUtil.debug(logTag, "卡信息已通知过了,不再进行通知!");
            }
        }
    }

    /**
     * Sends a connection-failure notice with the given Bluetooth address, device details and key
     * state "0". A reply of "1" or "120" triggers an upload of log type "172". Every failure is
     * logged rather than thrown.
     */
    private void reportStatus(String bleAddress) {
        try {
            String iccid = PhoneInfoUtil.getSimSerialNumber2(getContext());
            String imsi = PhoneInfoUtil.getSubscriberId2(getContext());
            String deviceProducer = PhoneInfoUtil.getManufacturer();
            String deviceModel = PhoneInfoUtil.getModel();
            String deviceVersion = PhoneInfoUtil.getOsVersion();
            String moduleVersion = sdkVersion;
            String appVersion = PhoneInfoUtil.getVersionName(getContext());

            String keyState = "0";
            String result = component.context.getKeyProvider().connectNotify(
                    bleAddress, "", "", deviceProducer, deviceModel, "Android",
                    deviceVersion, moduleVersion, appVersion, keyState,
                    iccid, imsi);
            if ("1".equals(result) || "120".equals(result)) {
                try {
                    String applicationId = PhoneInfoUtil.getPackageName(getContext());
                    SecureTask secureTask = SecureTask.builderFrom(component.context)
                        .setCoordinator(logConfig.getCoordinator())
                        .setExecutor(SenderFactory.createChannel(false))
                        .build();
                    // 上传本地日志
                    UploadLogRequest startUpLogRequest = UploadLogRequest.newBuilder()
                        .setLogType("172") // 日志文件类型
                        .setPackageName(applicationId) // UDunSdk 的应用ID,表示是在哪个业务中使用了UDunSdk
                        .build();
                    boolean uploadRet = secureTask.coordinator.execute(startUpLogRequest);
                    LogUtil.debug(logTag, "UploadLogFile: " + uploadRet);
                } catch (CISSException ex) {
                    LogUtil.errorWithCause(logTag, ex.getMessage(), ex);
                }
            }
        } catch (Exception ex) {
            LogUtil.errorWithCause(logTag, ex.getMessage(), ex);
        }
    }

    /**
     * Sends the card and device details to activateCard and acts on three independent flags in the
     * reply: changeCardType rewrites the serial number, changeKeyType rewrites the key, and
     * uploadLogs uploads logs. A failure of activateCard itself propagates, while failures inside
     * each action are logged so the remaining actions still run.
     */
    private void handleActivateResponse(String serialNumberV4
            , String serialNumber, String deviceProducer, String deviceModel
            , String deviceOs, String deviceVersion, String moduleVersion
            , String appVersion, String currentState, String iccid, String imsi) throws CardException {
        SimKeyCardOperations keyProvider = component.context.getKeyProvider();
        ActivateCardResponse response = keyProvider.activateCard(
            serialNumberV4, serialNumber, deviceProducer, deviceModel
            , deviceOs, deviceVersion, moduleVersion, appVersion, currentState
            , iccid, imsi);

        if ("1".equals(response.changeCardType)) {
            try {
                // modifySerialNumber passes rootCode to buildApdu, which asks the key provider for
                // the APDU built from rootCode and the card identifiers.
                component.getSimkeyLite().modifySerialNumber(new ModifySerialNumberParam() {
                    @Override
                    public ModifySerialNumberApdu buildApdu(StringTriple rootCode) throws CardException {
                        return component.context.getKeyProvider().buildModifySerialApdu(serialNumber,
                                iccid, imsi, serialNumberV4, rootCode);
                    }
                });

                // 更改了卡类型,同步最新的芯片信息
                UKInfo simKeyInfo = component.getSimkeyLite().getSimKeyInfo();
                if (simKeyInfo != null) {
                    // forceNotify is false here, so only the cache and union user id are
                    // refreshed; reporting again would call back into handleActivateResponse.
                    notifyCardInfo(simKeyInfo, false, "1");
                }
            } catch (Exception ex) {
                LogUtil.errorWithCause(logTag, ex.getMessage(), ex);
            }
        }

        if ("1".equals(response.changeKeyType)) {
            try {
                // The outcome is reported either way: "141" when the key change throws, before the
                // error is rethrown, and "140" after it completes.
                try {
                    component.getSimkeyLite().modifyKey(new ModifyKeyParam() {
                        @Override
                        public ModifyKeyApdu buildApdu(StringTriple rootInfo) throws CardException {
                            return component.context.getKeyProvider()
                                    .buildModifyKeyApdu(serialNumber, iccid, imsi, serialNumberV4, rootInfo);
                        }
                    });
                } catch (Throwable ex) {
                    keyProvider.apduStatusNotify(serialNumber, iccid, imsi, serialNumberV4, "2401", "141");
                    // Rethrown to skip the success report. An Error rethrown here also passes the
                    // outer catch, which handles only Exception.
                    throw ex;
                }

                keyProvider.apduStatusNotify(serialNumber, iccid, imsi, serialNumberV4, "2401", "140");
            } catch (Exception ex) {
                LogUtil.errorWithCause(logTag, ex.getMessage(), ex);
            }
        }

        // Uploads logs for "1" or "120", the same values reportStatus accepts, regardless of the
        // two changes above.
        if ("1".equals(response.uploadLogs) || "120".equals(response.uploadLogs)) {
            try {
                String applicationId = PhoneInfoUtil.getPackageName(getContext());
                SecureTask secureTask = SecureTask.builderFrom(component.context)
                    .setCoordinator(logConfig.getCoordinator())
                    .setExecutor(SenderFactory.createChannel(false))
                    .build();
                // 上传本地日志
                UploadLogRequest startUpLogRequest = UploadLogRequest.newBuilder()
                    .setLogType("172") // 日志文件类型
                    .setPackageName(applicationId) // UDunSdk 的应用ID,表示是在哪个业务中使用了UDunSdk
                    .build();
                boolean uploadRet = secureTask.coordinator.execute(startUpLogRequest);
                LogUtil.debug(logTag, "UploadLogFile: " + uploadRet);
            } catch (CISSException ex) {
                LogUtil.errorWithCause(logTag, ex.getMessage(), ex);
            }
        }
    }

    /**
     * Device details always come from the phone. When simKeyInfo is non-null, the card's iccid and
     * imsi replace the phone's; when it is null, both serial numbers stay empty. Returns true once
     * activateCard succeeds, even if a later card change failed inside it, and false on any
     * exception.
     */
    private boolean reportCardInfo(final UKInfo simKeyInfo, String cardInfoSource) {
        try {
            String iccid = PhoneInfoUtil.getSimSerialNumber2(getContext());
            String imsi = PhoneInfoUtil.getSubscriberId2(getContext());
            String deviceProducer = PhoneInfoUtil.getManufacturer();
            String deviceModel = PhoneInfoUtil.getModel();
            String deviceVersion = PhoneInfoUtil.getOsVersion();
            String moduleVersion = sdkVersion;
            String appVersion = PhoneInfoUtil.getVersionName(getContext());

            String serialNumberV4 = "";
            String serialNumber = "";
            if (simKeyInfo != null) {
                serialNumberV4 = simKeyInfo.macV4;
                serialNumber = simKeyInfo.serialNumber;
                iccid = simKeyInfo.iccid;
                imsi = simKeyInfo.imsi;
            }

            // cardInfoSource is sent as currentState. buildUseCase passes "1" for a card reached
            // over the existing, OMA or NFC channel and "3" for Bluetooth, and
            // handleActivateResponse passes "1".
            handleActivateResponse(serialNumberV4
                    , serialNumber, deviceProducer, deviceModel
                    , "Android", deviceVersion, moduleVersion
                    , appVersion, cardInfoSource, iccid, imsi);

            return true;
        } catch (Exception ex) {
            LogUtil.errorWithCause(logTag, ex.getMessage(), ex);
        }

        return false;
    }

    private void maybeUploadLogs(ConnectParam connectParam) {
        // 检查连接失败次数
        Long first = uploadTimes.peekFirst();
        if (null == first) {
            return;
        }

        Long last = uploadTimes.peekLast();
        if (null == last) {
            return;
        }

        // 最早与最近一次连接失败相隔不到 10 分钟时, 上传日志
        if ((last - first.longValue()) < 10 * 60 * 1000) {
            // For example, failures at 0 and 4 minutes are 240000 ms apart, which is under 600000,
            // so the upload runs and the 0-minute entry is dropped. If peekFirst and peekLast
            // return the same timestamp, the span is 0 and the upload also runs. The entry is
            // removed before uploading, so it is consumed even if the upload throws.
            uploadTimes.pollFirst();

            try {
                String applicationId = PhoneInfoUtil.getPackageName(getContext());
                // The Bluetooth address is attached only for bleType 2; other types send an empty
                // string.
                String macAddress = connectParam.connectConfig.bleType == 2
                        ? connectParam.connectConfig.bleValue : "";

                SecureTask secureTask = SecureTask.builderFrom(component.context)
                    .setCoordinator(logConfig.getCoordinator())
                    .setExecutor(SenderFactory.createChannel(false))
                    .build();
                // 上传本地日志
                UploadLogRequest startUpLogRequest = UploadLogRequest.newBuilder()
                    .setLogType("173") // 日志文件类型
                    .setPackageName(applicationId) // UDunSdk 的应用ID,表示是在哪个业务中使用了UDunSdk
                    .setBleAddress(macAddress)
                    .build();
                boolean uploadRet = secureTask.coordinator.execute(startUpLogRequest);
                LogUtil.debug(logTag, "UploadLogFile: " + uploadRet);
            } catch (CISSException ex) {
                LogUtil.errorWithCause(logTag, ex.getMessage(), ex);
            }
        }
    }

    /**
     * Waits at most 80 seconds for the submitted connection. A timeout, interruption or task
     * failure lands in the catch, where it is recorded as a failure and rethrown as CISSException.
     * A null result also counts as a failure and is returned as null.
     */
    @Override
    public Boolean verify(ConnectParam connectParam) throws CISSException {
        try {
            // 开启连接的任务
            Boolean resultCode = (Boolean) this.submit(connectParam).get(80, TimeUnit.SECONDS);
            if (null != resultCode && resultCode) {
                uploadTimes.pollFirst();
            } else {
                uploadTimes.add(System.currentTimeMillis());
            }
            return resultCode;
        } catch (Exception ex) {
            LogUtil.errorWithCause(getOperationName(), ex.getMessage(), ex);
            uploadTimes.add(System.currentTimeMillis());
            throw ExceptionConverter.toCissException(ex);
        }
    }

    /**
     * Entry point used by submit. The parameter must be a ConnectParam, otherwise the cast throws
     * ClassCastException.
     */
    @Override
    protected Object doExecute(Object param) throws CISSException {
        return buildUseCase((ConnectParam) param);
    }

    /**
     * Each later channel is tried only while no card is connected. Key information is read only
     * after a successful connect, and null info is treated like no connection, which sends that
     * case on to Bluetooth.
     */
    protected Boolean buildUseCase(ConnectParam connectParam) throws CISSException {
        LogUtil.debug(logTag, "========== buildUseCase ==========");
        // connectParam 不能为空
        Preconditions.checkNotNull(connectParam);

        // 检查错误次数,如果需要,发送日志数据
        maybeUploadLogs(connectParam);

        // 禁用已有的通道
        if (connectParam.connectConfig.disableExistingChannel) {
            // Installing a card manager over NoneApduSender drops the previous channel; until a
            // later step installs a real one, any transmit or connect throws.
            component.getSimkeyLite().setCardSDK(new CardKeyManager(getContext(), NoneApduSender.getInstance()));
        }

        // 判断是否已经连接
        boolean connected = false;
        // state is set to 1 or 2 at the end of a successful run, so a positive value means an
        // earlier connection exists and can be retried on the current SDK. Disabling the existing
        // channel skips this retry.
        if (component.context.state > 0 && !connectParam.connectConfig.disableExistingChannel) {
            connected = component.getSimkeyLite().connectSimKey();
        }

        // 没有连接成功, 那么优先使用 OMA 的方式
        if (!connected && connectParam.connectConfig.useOMA) {
            // OMA and NFC each install their own card manager before connecting, replacing
            // whatever SDK the previous step left.
            ApduChannel apduSender = ApduSender.getInstance(getContext());
            component.getSimkeyLite().setCardSDK(new CardKeyManager(getContext(), apduSender));
            connected = component.getSimkeyLite().connectSimKey();
        } else {
            LogUtil.warn(logTag, "没有使用 OMA 通道");
        }

        if (!connected && connectParam.connectConfig.useNFC) {
            ApduChannel nfcSender = new NfcApduSender(getContext());
            component.getSimkeyLite().setCardSDK(new CardKeyManager(getContext(), nfcSender));
            connected = component.getSimkeyLite().connectSimKey();
        } else {
            LogUtil.warn(logTag, "没有使用 NFC 通道");
        }

        // 获取 simkey key 信息
        final UKInfo simKeyInfo = connected ? component.getSimkeyLite().getSimKeyInfo() : null;
        if (simKeyInfo == null) {
            // 使用蓝牙的方式进行连接
            Context context = getContext();
            SimKeyCardOperations keyProvider = component.context.getKeyProvider();
            // The factory receives the BLE type and value from the request. A null result means no
            // Bluetooth channel was requested, and the method returns FALSE without caching null
            // or sending a failure report.
            CardInfoSource cardInfoSource = BleConnectorFactory.create(context
                    , connectParam.connectConfig.bleType
                    , connectParam.connectConfig.bleValue, keyProvider);

            // 如果没有指定那种通道,直接返回
            if (null == cardInfoSource) {
                LogUtil.warn(logTag, "没有使用 Ble 通道");
                return Boolean.FALSE;
            }

            // 从蓝牙中获取信息
            CardInfo cardInfo = cardInfoSource.readCardInfo();
            // A Bluetooth SDK is built only when card info was read and its MAC address passes
            // CardInfo.isMacAddrRight.
            if (null != cardInfo && CardInfo.isMacAddrRight(cardInfo)) {
                // 初始化 SimKey 卡
                SimKeyService sdk = BleChannelFactory.create(getContext(), cardInfo);
                component.getSimkeyLite().setCardSDK(sdk);
                connected = component.getSimkeyLite().connectSimKey();
            } else {
                // 当前没有可用的蓝牙
                LogUtil.warn(logTag, "没有可用的蓝牙信息");
            }

            final UKInfo callbackKeyInfo = connected ? component.getSimkeyLite().getSimKeyInfo() : null;
            if (callbackKeyInfo == null) {
                // 保存 null 值
                KeyInfoCache.getInstance().save(null);

                // 是否进行连接失败通知
                if (connectParam.connectConfig.notifyConnectResult) {
                    // 向服务端报告本次使用的 blueTooth 信息
                    String bleAddress = this.getBleAddress(connectParam.connectConfig);
                    reportStatus(bleAddress);
                }

                return Boolean.FALSE;
            }

            // 蓝牙通道连接成功
            notifyCardInfo(callbackKeyInfo, connectParam.connectConfig.notifyConnectResult, "3");
            // 更新连接状态
            component.context.state = 2;
        } else {
            // 已有通道连接成功
            notifyCardInfo(simKeyInfo, connectParam.connectConfig.notifyConnectResult, "1");
            // 更新连接状态
            component.context.state = 1;
        }

        return Boolean.TRUE;
    }

    /**
     * The log tag and the operation name share one constant, so verify's error logs use the same
     * tag as the rest of the class.
     */
    @Override
    protected String getLogTag() {
        return logTag;
    }

    @Override
    protected String getModuleName() {
        return "SimKey";
    }

    @Override
    protected String getOperationName() {
        return logTag;
    }
}
