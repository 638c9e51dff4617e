package com.jalnovia.sec.libciss.simkeylite;

import android.content.Context;

import meldevex.ApduSender;
import meldevex.BleChannelFactory;
import meldevex.BleConnectorFactory;
import meldevex.ByteUtil;
import meldevex.CardInfoSource;
import meldevex.CardKeyManager;
import meldevex.CertDiskCache;
import meldevex.CertRequestGenerator;
import meldevex.CipherFactory;
import meldevex.CardException;
import meldevex.CryptoOperations;
import meldevex.CsrGenerator;
import meldevex.StrUtil;
import meldevex.ErrorMessages;
import meldevex.ExceptionConverter;
import meldevex.HexUtils3;
import meldevex.LogUtil;
import meldevex.LoggingCardSdk;
import meldevex.NoneApduSender;
import meldevex.Preconditions;
import meldevex.ParamValidator;
import meldevex.PinFlags;
import meldevex.PinManager;
import meldevex.PinResult;
import meldevex.SecChannelHelper;
import meldevex.SignParam;
import meldevex.SimKeyService;
import meldevex.SimkeyScanner;
import meldevex.TextPair;

import com.jalnovia.sec.libciss.ble.OnSimkeyFoundListener;
import com.jalnovia.sec.libciss.channel.nfc.NfcApduSender;
import com.jalnovia.sec.libciss.ciss.utils.StringReplaceChart;
import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkey.entity.others.CardInfo;
import com.jalnovia.sec.libciss.simkey.repository.entity.BuildSecChannelApdu;
import com.jalnovia.sec.libciss.simkey.repository.entity.ModifyKeyApdu;
import com.jalnovia.sec.libciss.simkey.repository.entity.ModifySerialNumberApdu;
import com.jalnovia.sec.libciss.simkeylite.entity.ConnectLiteConfig;
import com.jalnovia.sec.libciss.simkeylite.entity.ContainerIdInfo;
import com.jalnovia.sec.libciss.simkeylite.entity.OTPKeyParam;
import com.jalnovia.sec.libciss.simkeylite.entity.UKInfo;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Lite实现
 * 
 */
public final class SimKeyLiteDelegateImpl implements SimkeyLite {

    /**
     * Replaced by setCardSDK under the instance lock. volatile makes that replacement visible to
     * methods that are not synchronized.
     */
    private volatile SimKeyService cardSdk;
    private boolean connected = false;

    public SimKeyLiteDelegateImpl(Context context) {
        // A null context fails here. The first SDK uses NoneApduSender until connectSimKey or
        // setCardSDK replaces it.
        Preconditions.checkNotNull(context, "context null");
        // 装饰原生CardSDK以记录APDU
        cardSdk = new LoggingCardSdk(new CardKeyManager(context, NoneApduSender.getInstance()));
    }

    private SimKeyService getCardSdk() {
        return cardSdk;
    }

    /**
     * 验证PIN
     *
     * @param uAppId 数盾ID
     * @param getPin 获取PIN
     * @throws CISSException
     */
    private void verifyPin(String uAppId, GetPin getPin) throws CISSException {
        // User PIN checks use type 1. The admin and reset paths call verifyPinOfType with type 0.
        verifyPinOfType(uAppId, getPin, PinFlags.USER);
    }

    private void verifyPinOfType(String uAppId, GetPin getPin, int pinType) throws CISSException {
        try {
            // The first prompt always passes step 0 and opportunity 5. Retries pass step 1 with
            // the remaining count. A null or empty PIN at any prompt is taken as a user cancel and
            // throws 700001.
            String pin = getPin.getPin(uAppId, 0, 5);
            LogUtil.debug("SimKeyLiteDelegateImpl", "getPinForVerify:" + StringReplaceChart.ReplaceChart(pin));
            if (StrUtil.isEmpty(pin)) {
                LogUtil.error("SimKeyLiteDelegateImpl", "用户取消输入pin");
                throw new CardException(700001, ErrorMessages.getMessage(700001));
            }
            PinResult cardPinResult = getCardSdk().verifyPin(pin, pinType);
            if (cardPinResult.status == 0) {
                return;
            }
            int opportunity = cardPinResult.retryCount;
            // Post-decrement: with retriesLeft 3 the user is prompted three more times, passing
            // opportunity 2, 1 and 0. With retriesLeft 0 no retry prompt is shown and the switch
            // below maps the first failure.
            while (opportunity-- > 0) {
                pin = getPin.getPin(uAppId, 1, opportunity);
                LogUtil.debug("SimKeyLiteDelegateImpl", "getPinForVerify:" + StringReplaceChart.ReplaceChart(pin));
                if (StrUtil.isEmpty(pin)) {
                    LogUtil.error("SimKeyLiteDelegateImpl", "用户取消输入pin");
                    throw new CardException(700001, ErrorMessages.getMessage(700001));
                }
                cardPinResult = getCardSdk().verifyPin(pin, pinType);
                if (cardPinResult.status == 0) {
                    return;
                }
            }
            // Reached only after every retry failed. Status 3 calls the prompt once more with step
            // 2 and then throws 700003. Status 4 throws 700006, and any other status throws
            // 700002.
            switch (cardPinResult.status) {
                case 0:
                    return;
                case 3:
                    getPin.getPin(uAppId, 2, 0);
                    throw new CISSException(700003, ErrorMessages.getMessage(700003));
                case 4:
                    throw new CISSException(700006, ErrorMessages.getMessage(700006));
                default:
                    throw new CISSException(700002, "PIN错误");
            }
        } catch (CISSException e) {
            throw e;
        } catch (Exception e) {
            throw new CardException(700002, e);
        }
    }

    // ///////////////////////////////////
    // IMPLEMENTATIONS
    // ///////////////////////////////////

    /**
     * 关闭卡会话
     */
    @Override
    public synchronized void close() throws IOException {
        try {
            // This is a no-op when there is no SDK or no channel. Any failure from close is
            // rethrown as IOException, keeping the cause.
            if (null == cardSdk || null == cardSdk.getApduChannel()) {
                return;
            }
            cardSdk.getApduChannel().close();
        } catch (Exception e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /**
     * 连接SIMKey执行查询序列号
     *
     * @return 连接结果-true连接成功
     * @throws CISSException
     */
    @Override
    public synchronized boolean connectSimKey() throws CISSException {
        try {
            if (null == cardSdk) {
                LogUtil.error("SimKeyLiteDelegateImpl", "card sdk null");
                return false;
            }

            // Probe: a successful connectDev counts as connected, and the main secure element is
            // then opened. Any exception is logged and mapped to false, never thrown.
            getCardSdk().connectDev();
            getCardSdk().openMainSecureElement();

            return true;
        } catch (Exception e) {
            LogUtil.errorWithCause("SimKeyLiteDelegateImpl", e.getMessage(), e);
            return false;
        }
    }

    /**
     * 连接SIMKey
     *
     * @param context 连接所需的上下文
     * @param config  连接所需的配置信息
     * @return 连接结果-true连接成功
     * @throws CISSException
     */
    @Override
    public synchronized boolean connectSimKey(Context context, ConnectLiteConfig config) throws CISSException {
        boolean result = false;
        try {
            // Channels are tried in a fixed order: a reset or a probe of the current channel, then
            // OMA, then NFC, then BLE. Each step runs only when every earlier one failed. BLE has
            // no config flag; it is skipped only when the factory returns null or no card info is
            // found.
            if (config.disableExistingChannel) {
                // Replacing the SDK here drops the current channel without probing it, so result
                // stays false and the OMA/NFC/BLE chain runs.
                setCardSDK(new CardKeyManager(context, NoneApduSender.getInstance()));
            } else if (connected) {
                result = connectSimKey(); // 测试是否能连通
            }
            // 连不通
            if (!result) {
                // 使用OMA
                if (config.useOMA) {
                    setCardSDK(new CardKeyManager(context, ApduSender.getInstance(context)));
                    result = connectSimKey();
                } else {
                    LogUtil.warn("SimKeyLiteDelegateImpl", "没有使用 OMA 通道");
                }

                if (!result) {
                    if (config.useNFC) {
                        NfcApduSender nfcChannel = new NfcApduSender(context);
                        setCardSDK(new CardKeyManager(context, nfcChannel));
                        result = connectSimKey(); // 测试是否能连通

                    } else {
                        LogUtil.warn("SimKeyLiteDelegateImpl", "没有使用 NFC 通道");
                    }
                }

                if (!result) {
                    // 启用蓝牙
                    CardInfoSource bleCardManager = BleConnectorFactory.create(context, config.bleType,
                            config.bleValue, null);
                    if (null != bleCardManager) {
                        CardInfo ci = bleCardManager.readCardInfo();
                        if (null != ci) {
                            setCardSDK(BleChannelFactory.create(context, ci));
                            result = connectSimKey();
                        } else {
                            LogUtil.warn("SimKeyLiteDelegateImpl", "没有可用的蓝牙信息");
                        }
                    } else {
                        LogUtil.warn("SimKeyLiteDelegateImpl", "没有使用 Ble 通道");
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.errorWithCause("SimKeyLiteDelegateImpl", e.getMessage(), e);
        } finally {
            // This runs on every exit, so any exception leaves connected false and the next call
            // will not re-probe the current channel. A null config throws inside the try and also
            // ends here as false.
            connected = result;
        }
        return result;
    }

    /**
     * 对称算法解密数据
     *
     * @param uAppId      数盾ID
     * @param containerId 容器ID
     * @param keyIndex    密钥编号
     * @param algFlagOfSym          解密算法
     * @param iv          iv值
     * @param srcData     源数据
     * @return 解密后的明文
     * @throws CISSException
     */
    @Override
    public synchronized byte[] decryptBySymmetricKey(String uAppId, String containerId, int keyIndex, int algFlagOfSym,
                                                     byte[] iv, byte[] srcData) throws CISSException {
        Preconditions.checkNotNull(uAppId, "uAppId null");
        Preconditions.checkNotNull(containerId, "containerId null");
        // An IV is required only when algFlagOfSym is 2; for other values iv may be null.
        if (algFlagOfSym == 2) {
            Preconditions.checkNotNull(iv, "iv null");
        }
        Preconditions.checkNotNull(srcData, "cipher null");

        ParamValidator.checkSubType(keyIndex);

        cardSdk.openUDun(uAppId);
        getCardSdk().openContainer(containerId);
        return cardSdk.decryptBySymmetricKey(keyIndex, algFlagOfSym, iv, srcData);
    }

    /**
     * 删除容器
     *
     * @param uAppId      数盾ID
     * @param containerId 容器ID
     * @param getUserPin  获取用户PIN
     * @throws CISSException
     */
    @Override
    public synchronized void deleteContainer(String uAppId, String containerId, final GetPin getUserPin)
            throws CISSException {
        try {
            Preconditions.checkNotNull(uAppId, "uAppId null");
            Preconditions.checkNotNull(containerId, "containerId null");
            Preconditions.checkNotNull(getUserPin, "getUserPin null");

            getCardSdk().openUDun(uAppId);
            verifyPin(uAppId, getUserPin);

            getCardSdk().removeContainer(containerId);
        } catch (CISSException e) {
            throw e;
        } catch (Exception e) {
            // Non-CISS exceptions are logged and rethrown as CISSException.
            LogUtil.errorWithCause("SimKeyLiteDelegateImpl", e.getMessage(), e);
            throw ExceptionConverter.toCissException(e);
        }
    }

    /**
     * 删除UApp（create时调用，所以参数为DevAuth）
     *
     * @param devAuth    设备认证
     * @param uAppIdInDA 待删除UApp ID
     * @throws CISSException 异常信息
     */
    @Override
    public synchronized void deleteUApp(DevAuth devAuth, String uAppIdInDA) throws CISSException {
        try {
            Preconditions.checkNotNull(uAppIdInDA, "uAppId null");
            Preconditions.checkNotNull(devAuth, "devAuth null");

            if (null == uAppIdInDA) {
                return;
            }
            cardSdk.openUDun(uAppIdInDA);

            // 特殊操作
            cardSdk.openMainSecureElement();

            // The main secure element is opened just before this, and the APDU is built from the
            // channel as it is after that. The pair later passed to deleteUDun comes from this same
            // APDU and its skuMac.
            final BuildSecChannelApdu dasa = devAuth.buildSecChannelApdu(getCardSdk().buildSecChannelInit());
            getCardSdk().buildSecChannel(dasa.apdu);
            TextPair secChannel = new TextPair();
            secChannel.key = SecChannelHelper.takeLast16(dasa.apdu);
            secChannel.value = dasa.skuMac;

            cardSdk.deleteUDun(uAppIdInDA, secChannel);
        } catch (Exception e) {
            LogUtil.errorWithCause("SimKeyLiteDelegateImpl", e.getMessage(), e);
            // Every exception, including CISSException, is passed through
            // ExceptionConverter.toCissException.
            throw ExceptionConverter.toCissException(e);
        }
    }

    /**
     * 对称算法加密数据
     *
     * @param uAppId      数盾ID
     * @param containerId 容器ID
     * @param keyIndex    密钥编号
     * @param algFlagOfSym          加密算法
     * @param iv          iv值
     * @param srcData     源数据
     * @return 加密后的密文
     * @throws CISSException
     */
    @Override
    public synchronized byte[] encryptBySymmetricKey(String uAppId, String containerId, int keyIndex, int algFlagOfSym,
                                                     byte[] iv, byte[] srcData) throws CISSException {
        Preconditions.checkNotNull(uAppId, "uAppId null");
        Preconditions.checkNotNull(containerId, "containerId null");
        // An IV is required only when algFlagOfSym is 2; for other values iv may be null.
        if (algFlagOfSym == 2) {
            Preconditions.checkNotNull(iv, "iv null");
        }
        Preconditions.checkNotNull(srcData, "sourceData null");

        ParamValidator.checkSubType(keyIndex);

        getCardSdk().openUDun(uAppId);
        getCardSdk().openContainer(containerId);
        return getCardSdk().encryptBySymmetricKey(keyIndex, algFlagOfSym, iv, srcData);
    }

    /**
     * 查询容器
     *
     * @param uAppId 数盾ID
     * @return 容器列表
     * @throws CISSException
     */
    @Override
    public synchronized List<ContainerIdInfo> enumContainerInfo(String uAppId) throws CISSException {
        Preconditions.checkNotNull(uAppId, "uAppId null");

        getCardSdk().openUDun(uAppId);
        return getCardSdk().listContainers();
    }

    /**
     * 查询数盾
     *
     * @return 数盾ID列表
     * @throws CISSException
     */
    @Override
    public synchronized List<String> enumUapp() throws CISSException {
        return getCardSdk().listUApps();
    }

    /**
     * 生成证书请求文件
     *
     * @param uAppId          数盾ID
     * @param containerId     容器ID
     * @param algFlagOfCsr    签名、加密标志
     * @param algFlagOfEncSym 对称加密算法
     * @param subjectDn       证书辨别名
     * @param getUserPin      获取用户PIN
     * @return 证书请求文件
     * @throws CISSException
     */
    @Override
    public synchronized byte[] genCSR(String uAppId, String containerId, int algFlagOfCsr, int algFlagOfEncSym,
                                      String subjectDn, GetPin getUserPin) throws CISSException {
        try {
            Preconditions.checkNotNull(uAppId, "uAppId null");
            Preconditions.checkNotNull(containerId, "containerId null");
            Preconditions.checkNotNull(subjectDn, "subject null");
            Preconditions.checkNotNull(getUserPin, "getUserPin null");

            ParamValidator.checkOpType(algFlagOfCsr);
            ParamValidator.checkMode(algFlagOfEncSym);
            ParamValidator.checkModeAndType(algFlagOfCsr, algFlagOfEncSym);

            getCardSdk().openUDun(uAppId);
            getCardSdk().openContainer(containerId);

            // The public key is read and the request body built before the PIN prompt. The PIN is
            // verified only right before signHash.
            byte[] publicKey = getCardSdk().getPublicKey(true);
            // algFlagOfCsr 7 selects CertRequestGenerator, and any other accepted value selects
            // CsrGenerator. The same generator later seals the card output.
            CryptoOperations csrGenerator = 7 == algFlagOfCsr ? new CertRequestGenerator() : new CsrGenerator();
            byte[] source = csrGenerator.doCipher(subjectDn, algFlagOfCsr, publicKey);
            verifyPin(uAppId, getUserPin);
            byte[] sc = getCardSdk().signHash(algFlagOfEncSym, algFlagOfCsr, source);
            return csrGenerator.sealData(sc);
        } catch (CISSException e) {
            throw e;
        } catch (Exception e) {
            // Other exceptions become 999999, keeping only the message.
            throw new CISSException(999999, e.getMessage());
        }
    }

    /**
     * 产生随机数
     *
     * @param len 生成随机数的个数
     * @return Lite密钥的随机数字符串
     * @throws CISSException
     */
    @Override
    public synchronized String genRandom(int len) throws CISSException {
        cardSdk.openDefaultUDun();
        // Rounds up to whole 16-character blocks. For example, len 20 gives idx 2, so 32
        // characters are fetched and cut to 20. A len of 0 returns an empty string. A negative len
        // makes substring throw.
        int idx = len / 16;
        if (len % 16 > 0) {
            ++idx; // 有余数时再取一次以保证得到所需的随机字节
        }
        StringBuilder result = new StringBuilder();
        for (int a = 0; a < idx; ++a) {
            String sub = cardSdk.getRandom(16);
            result.append(sub);
        }
        // This relies on each getRandom(16) call returning at least 16 characters; otherwise the
        // joined text can be shorter than len and substring throws.
        return result.substring(0, len);
    }

    /**
     * 生成签名证书密钥对
     *
     * @param devAuth    设备认证
     * @param algFlag    算法标识
     * @param getUserPin 获取用户PIN
     * @param callback   容器变更通知
     * @return Java对象
     * @throws CISSException
     */
    @Override
    public synchronized ContainerIdInfo genSignKeyPair(DevAuth devAuth, int algFlag, PinManager getUserPin,
                                                       ContainerInfoNotify callback)
            throws CISSException {
        LogUtil.debug("SimKeyLiteDelegateImpl", "genSignKeyPairSKF");
        try {
            Preconditions.checkNotNull(devAuth, "devAuth null");
            Preconditions.checkNotNull(getUserPin, "getUserPinForSet null");

            ContainerIdInfo result = new ContainerIdInfo();

            if (!AlgFlag.validate(algFlag)) {
                LogUtil.error("GenSignKeyPair", "无效参数 algFlag");
                throw new CardException(500001, "无效参数 algFlag");
            }
            ParamValidator.checkMode(algFlag);

            getCardSdk().openMainSecureElement();

            // The uApp list is taken before the security channel is built. The loop below matches
            // uDunId against it exactly with equals.
            List<String> uAppNames = getCardSdk().listUApps();
            // 初始化security连接
            final BuildSecChannelApdu dasa = devAuth.buildSecChannelApdu(getCardSdk().buildSecChannelInit());
            getCardSdk().buildSecChannel(dasa.apdu);

            TextPair secChannel = new TextPair();
            secChannel.key = SecChannelHelper.takeLast16(dasa.apdu);
            secChannel.value = dasa.skuMac;
            String uDunId = dasa.uKeyId;
            String containerId = dasa.containerId;

            boolean exists = false;
            for (String name : uAppNames) {
                if (name.equals(uDunId)) {
                    exists = true;
                    break;
                }
            }
            // A new uApp is created only when uDunId is missing. An empty set PIN cancels with
            // 700001 before createUDun runs. onUAppAdded fires only after createUDun
            // returned.
            if (!exists) {
                String useSetPin = getUserPin.getPinForSet();
                // 检查参数
                if (StrUtil.isEmpty(useSetPin)) {
                    throw new CardException(700001, ErrorMessages.getMessage(700001));
                }
                getCardSdk().createUDun(uDunId, dasa.Tar, useSetPin, 5, secChannel);
                if (null != callback) {
                    callback.onUAppAdded(uDunId);
                }
            }

            // 取自动生成的容器ID
            try {
                return genSignKeyPair(uDunId, containerId, algFlag, getUserPin, callback);
            } catch (CISSException e) {
                // On 700006 from the inner call, the uApp is removed via deleteUApp whether or not
                // this call created it. A failure there is only logged, so the original exception
                // still reaches the caller.
                if (700006 == e.getCode()) {
                    // 删除UAPP
                    try {
                        deleteUApp(devAuth, uDunId);
                    } catch (CISSException e2) {
                        LogUtil.errorWithCause("SimKeyLiteDelegateImpl", "因pin设置错误而删除U盾时异常:" + e2.getMessage(), e2);
                    }
                }
                // 抛出
                throw e;
            }
        } catch (CISSException e) {
            throw e;
        } catch (Exception e) {
            LogUtil.errorWithCause("SimKeyLiteDelegateImpl", e.getMessage(), e);
            throw ExceptionConverter.toCissException(e);
        }
    }

    /**
     * 生成签名证书密钥对
     *
     * @param uDunId      数盾ID
     * @param containerId 钥对名
     * @param algFlag     算法标识
     * @param getUserPin  获取用户PIN
     * @param callback    容器变更通知
     * @return Java对象
     * @throws CISSException
     */
    @Override
    public synchronized ContainerIdInfo genSignKeyPair(String uDunId, String containerId, int algFlag,
                                                       GetPin getUserPin, ContainerInfoNotify callback)
            throws CISSException {
        ContainerIdInfo result = null;

        try {
            Preconditions.checkNotNull(uDunId, "uAppId null");
            Preconditions.checkNotNull(containerId, "containerId null");
            Preconditions.checkNotNull(getUserPin, "getUserPin null");

            result = new ContainerIdInfo();

            // An invalid algFlag is reported here as 700001, while the DevAuth overload reports
            // 500001 for the same case.
            if (!AlgFlag.validate(algFlag)) {
                LogUtil.error("GenSignKeyPair", "无效参数 algFlag");
                throw new CardException(700001, ErrorMessages.getMessage(700001));
            }

            ParamValidator.checkMode(algFlag);

            getCardSdk().openMainSecureElement();

            List<String> uAppIds = getCardSdk().listApps();

            boolean exists = false;
            for (String id : uAppIds) {
                if (id.equals(uDunId)) {
                    exists = true;
                    break;
                }
            }
            // A missing uApp is reported as 300002 before any PIN prompt.
            if (!exists) {
                throw new CardException(300002, "U盾不存在");
            }

            getCardSdk().openUDun(uDunId);
            verifyPin(uDunId, getUserPin);

            boolean foundContainer = false;
            List<ContainerIdInfo> containerIdInfoList = getCardSdk().listContainers();
            for (ContainerIdInfo info : containerIdInfoList) {
                if (info.containerId.equals(containerId)) {
                    foundContainer = true;
                    break;
                }
            }
            // An existing container with the same id is removed first, so the call replaces it
            // rather than failing. A throwing onContainerDeleted is only logged and does not stop
            // creation.
            if (foundContainer) {
                getCardSdk().removeContainer(containerId);
                if (null != callback) {
                    try {
                        callback.onContainerDeleted(uDunId, containerId);
                    } catch (Exception e) {
                        LogUtil.warnWithCause("SimKeyLiteDelegateImpl", e.getMessage(), e);
                    }
                }
            }

            getCardSdk().createContainer(containerId, "0100");
            getCardSdk().openContainer(containerId);

            getCardSdk().genSignKeyPair(algFlag);
            LogUtil.debug("SimKeyLiteDelegateImpl", "创建密钥对成功");

            // If onContainerAdded throws anything other than CISSException, it is caught below and
            // rethrown as CISSException even though the container was already created.
            if (null != callback) {
                callback.onContainerAdded(uDunId, containerId);
            }

            result.uDunId = uDunId;
            result.containerId = containerId;
            result.algFlag = algFlag;
            result.hasSignKeypair = true;

            return result;
        } catch (CISSException e) {
            throw e;
        } catch (Exception e) {
            LogUtil.errorWithCause("SimKeyLiteDelegateImpl", e.getMessage(), e);
            throw ExceptionConverter.toCissException(e);
        }
    }

    @Override
    public String getCardChannelName() throws CISSException {
        return getCardSdk().getApduChannel().getName();
    }

    /**
     * 获取导入OTP密钥参数
     *
     * @return OTP密钥参数
     * @throws CISSException
     */
    @Override
    public synchronized OTPKeyParam getImportOTPKeyParam() throws CISSException {
        // openDefaultUDun runs before the OTP import key and key info are read.
        getCardSdk().openDefaultUDun();
        OTPKeyParam result = new OTPKeyParam();
        result.publicKey = getCardSdk().getOtpImportKey();
        UKInfo ui = getCardSdk().getUKeyInfo();
        result.serialNumber = ui.serialNumber;
        result.macV4 = ui.macV4;
        return result;
    }

    /**
     * 获取动态口令
     *
     * @param T         时间戳
     * @param seedBytes OTP密钥在SIMKey中相对应的种子key
     * @return 动态口令
     * @throws CISSException
     */
    @Override
    public synchronized String getOTP(byte[] T, byte[] seedBytes, String Z, int L) throws CISSException {
        // Only T is checked; seedBytes, Z and L reach the card as given.
        Preconditions.checkNotNull(T, "T null");
        getCardSdk().openDefaultUDun();
        return getCardSdk().getOTP(T, seedBytes, Z, L);
    }

    /**
     * 获取SIMKey基本信息
     *
     * @return SIMKey信息
     * @throws CISSException
     */
    @Override
    public synchronized UKInfo getSimKeyInfo() throws CISSException {
        return getCardSdk().getUKeyInfo();
    }

    /**
     * 哈希
     *
     * @param uAppId      数盾ID
     * @param containerId 容器ID
     * @param algFlag     算法标识
     * @param sources     要计算的数据
     * @return 哈希值
     * @throws CISSException
     */
    @Override
    public synchronized byte[] hash(String uAppId, String containerId, int algFlag, byte[] sources)
            throws CISSException {
        Preconditions.checkNotNull(uAppId, "uAppId null");
        Preconditions.checkNotNull(containerId, "containerId null");
        Preconditions.checkNotNull(sources, "sources null");
        ParamValidator.checkOpType(algFlag);
        cardSdk.openUDun(uAppId);
        cardSdk.openContainer(containerId);
        return cardSdk.computeHash(algFlag, sources);
    }

    /**
     * 导入加密密钥对
     *
     * @param uAppId                 数盾ID
     * @param containerId            容器ID
     * @param algFlag								 算法标识
     * @param algFlagOfEnc              加密算法
     * @param symmetricKeyEncByPubKey 由SIMKey公钥加密的对称密钥密文
     * @param pubKeyEncByPubKey       由SIMKey公钥加密的加密公钥密文
     * @param pvtKeyEncBySymKey       由对称密钥key加密的加密私钥密文
     * @param getUserPin              获取用户PIN
     * @throws CISSException
     */
    @Override
    public synchronized void importEncryptKeyPair(String uAppId, String containerId, int algFlag, int algFlagOfEnc,
                                                  String symmetricKeyEncByPubKey, String pubKeyEncByPubKey, String pvtKeyEncBySymKey, GetPin getUserPin)
            throws CISSException {
        try {
            Preconditions.checkNotNull(uAppId, "uAppId null");
            Preconditions.checkNotNull(containerId, "containerId null");
            Preconditions.checkNotNull(symmetricKeyEncByPubKey, "symmetricKeyEncBySignPubKey null");
            Preconditions.checkNotNull(pubKeyEncByPubKey, "publicKey null");
            Preconditions.checkNotNull(pvtKeyEncBySymKey, "privateKeyEncBySymmetricKey null");
            Preconditions.checkNotNull(getUserPin, "getUserPin null");

            // algFlag 3 is mapped to 4 before validation, so callers may pass either value.
            if (3 == algFlag) {
                algFlag = 4;
            }

            // Null was ruled out above; this rejects empty ids with 500001.
            if (StrUtil.anyEmpty(uAppId, containerId)) {
                throw new CardException(500001);
            }

            ParamValidator.checkMode(algFlag);
            ParamValidator.checkSubType(algFlagOfEnc);
            getCardSdk().openUDun(uAppId);
            getCardSdk().openContainer(containerId);
            verifyPin(uAppId, getUserPin);

            SignParam param = SignParam.newBuilder().setMode(algFlag).setIndex(algFlagOfEnc)
                    .setPin(pubKeyEncByPubKey).setName(symmetricKeyEncByPubKey).setKeyName(pubKeyEncByPubKey)
                    .setData(pvtKeyEncBySymKey).setFlags(1).build();
            getCardSdk().importEncryptKeyPair(param);

            LogUtil.debug("SimKeyLiteDelegateImpl", "导入加密密钥对成功");
        } catch (CISSException e) {
            throw e;
        } catch (Exception e) {
            // Non-CISS exceptions are logged and rethrown as CISSException.
            LogUtil.errorWithCause("SimKeyLiteDelegateImpl", e.getMessage(), e);
            throw ExceptionConverter.toCissException(e);
        }
    }

    /**
     * 导入OTP密钥
     *
     * @param otpKeyEncByPubKey 用TLite公钥加密的OTP密钥
     * @throws CISSException
     */
    @Override
    public synchronized void importOTPKey(String otpKeyEncByPubKey) throws CISSException {
        Preconditions.checkNotNull(otpKeyEncByPubKey, "otpKeyEncByPubKey null");
        getCardSdk().openDefaultUDun();
        getCardSdk().importOTPKey(otpKeyEncByPubKey);
    }

    /**
     * 导入对称密钥
     *
     * @param uAppId                  数盾ID
     * @param containerId             容器ID
     * @param algFlag 加密算法
     * @param symmetricKeyEncBySignPubKey 由签名公钥加密的对称密钥密文
     * @param getUserPin              获取用户PIN
     * @throws CISSException
     */
    @Override
    public synchronized void importSymmetricKey(String uAppId, String containerId, int algFlag,
                                                String symmetricKeyEncBySignPubKey, GetPin getUserPin) throws CISSException {
        Preconditions.checkNotNull(uAppId, "uAppId null");
        Preconditions.checkNotNull(containerId, "containerId null");
        Preconditions.checkNotNull(symmetricKeyEncBySignPubKey, "symmetricKeyEncBySignPubKey null");
        Preconditions.checkNotNull(getUserPin, "getUserPin null");
        ParamValidator.checkSubType(algFlag);
        getCardSdk().openUDun(uAppId);
        getCardSdk().openContainer(containerId);
        verifyPin(uAppId, getUserPin);
        getCardSdk().importSymmetricKey(algFlag, symmetricKeyEncBySignPubKey);
    }

    /**
     * 修改密匙
     * <p>
     * (非数盾类方法)
     * 修改参数 ModifyKeyParam
     *
     * @throws CISSException 异常
     */
    @Override
    public synchronized void modifyKey(ModifyKeyParam modifyKey) throws CISSException {
        Preconditions.checkNotNull(modifyKey, "modifyKey null");

        // 特殊操作
        cardSdk.openMainSecureElement();

        // The main secure element is opened first. Then the device-auth APDU goes to
        // buildSecChannel before the modify APDU is sent; modifySerialNumber uses the same order.
        final ModifyKeyApdu dasa = modifyKey.buildApdu(getCardSdk().buildSecChannelInit());
        getCardSdk().buildSecChannel(dasa.devAuthApdu);
        getCardSdk().transmitApdu(dasa.modifyKeyApdu);
    }

    /**
     * 修改序列号
     * <p>
     * (非数盾类方法)
     * 修改参数 ModifySerialNumberParam 生成的序列号
     *
     * @throws CISSException 异常
     */
    @Override
    public synchronized void modifySerialNumber(ModifySerialNumberParam modifySerialNumber) throws CISSException {
        Preconditions.checkNotNull(modifySerialNumber, "modifySerialNumber null");

        // 特殊操作
        cardSdk.openMainSecureElement();

        // The main secure element is opened first. Then the device-auth APDU goes to
        // buildSecChannel before the serial-number APDU is sent.
        final ModifySerialNumberApdu dasa = modifySerialNumber.buildApdu(getCardSdk().buildSecChannelInit());
        getCardSdk().buildSecChannel(dasa.devAuthApdu);
        getCardSdk().transmitApdu(dasa.modifySerialNumberApdu);
    }

    /**
     * 私钥解密
     *
     * @param uAppId      数盾ID
     * @param containerId 容器ID
     * @param cipher      待解密源文
     * @param isSign      签名/验证标记:true=签名 false=验证
     * @param algFlag     算法标识
     * @param getUserPin  获取用户PIN
     * @return 解密后的明文
     * @throws CISSException
     */
    @Override
    public synchronized byte[] privateKeyDecrypt(String uAppId, String containerId, byte[] cipher, boolean isSign,
                                                 int algFlag, GetPin getUserPin) throws CISSException {
        try {
            Preconditions.checkNotNull(uAppId, "uAppId null");
            Preconditions.checkNotNull(containerId, "containerId null");
            Preconditions.checkNotNull(cipher, "cipher null");
            Preconditions.checkNotNull(getUserPin, "getUserPin null");
            ParamValidator.checkMode(algFlag);
            // Concatenating a byte[] logs its type and identity hash, not the cipher bytes.
            LogUtil.debug("SimKeyLiteDelegateImpl", "私钥解密的内容:" + cipher);

            getCardSdk().openUDun(uAppId);
            getCardSdk().openContainer(containerId);
            verifyPin(uAppId, getUserPin);

            int len = cipher.length;
            // Length rule applied before the card call. For algFlag 3 the input may be at most 256
            // bytes. For algFlag 1 or 2 the length must be a multiple of 128: 256 passes, 200
            // fails, and an empty array passes. This check runs only after the PIN was verified.
            if ((algFlag == 3 && len > 256)
                    || ((algFlag == 1 || algFlag == 2) && len % 128
                    != 0)) {
                LogUtil.error("SimKeyLiteDelegateImpl", "解密数据长度错误");
                throw new CardException(500004, "解密数据长度错误");
            }

            return CipherFactory.create(algFlag).process(getCardSdk(), cipher, isSign, algFlag, 1);
        } catch (CISSException e) {
            throw e;
        } catch (Exception e) {
            LogUtil.errorWithCause("SimKeyLiteDelegateImpl", e.getMessage(), e);
            // Non-CISS exceptions are logged and rethrown as CISSException.
            throw ExceptionConverter.toCissException(e);
        }
    }

    /**
     * 私钥签名哈希
     *
     * @param uAppId      数盾ID
     * @param containerId 容器ID
     * @param dataHash    带签名哈希源文
     * @param algFlagOfHash   签名算法
     * @param algFlagOfEncSym   加密算法
     * @param getUserPin  获取用户PIN
     * @return 签名
     * @throws CISSException
     */
    @Override
    public synchronized byte[] privateKeySignHash(String uAppId, String containerId, byte[] dataHash,
                                                  int algFlagOfHash, int algFlagOfEncSym, GetPin getUserPin) throws CISSException {
        try {
            Preconditions.checkNotNull(uAppId, "uAppId null");
            Preconditions.checkNotNull(containerId, "containerId null");
            Preconditions.checkNotNull(dataHash, "dataHash null");
            Preconditions.checkNotNull(getUserPin, "getUserPin null");

            ParamValidator.checkOpType(algFlagOfHash);
            ParamValidator.checkMode(algFlagOfEncSym);
            ParamValidator.checkModeAndType(algFlagOfHash, algFlagOfEncSym);

            getCardSdk().openUDun(uAppId);
            getCardSdk().openContainer(containerId);
            verifyPin(uAppId, getUserPin);

            // Only hash flags 5, 7 and 8 are signed. Any other value fails with 500001, and only
            // after the PIN was already verified.
            if (algFlagOfHash != 5 && algFlagOfHash != 8
                    && algFlagOfHash != 7) {
                throw new CISSException(500001, "algFlagOfHash类型不对:" + algFlagOfHash);
            }
            // 密文签名
            return getCardSdk().signHash(algFlagOfEncSym, algFlagOfHash, dataHash);
        } catch (CISSException e) {
            throw e;
        } catch (Exception e) {
            LogUtil.errorWithCause("SimKeyLiteDelegateImpl", e.getMessage(), e);
            // Non-CISS exceptions are logged and rethrown as CISSException.
            throw ExceptionConverter.toCissException(e);
        }
    }

    /**
     * 查询证书
     *
     * @param uAppId      数盾ID
     * @param containerId 容器ID
     * @param isSign      签名/验证标记:true=签名 false=验证
     * @return 证书
     * @throws CISSException
     */
    @Override
    public synchronized byte[] readCer(String uAppId, String containerId, boolean isSign) throws CISSException {
        Preconditions.checkNotNull(uAppId, "uAppId null");
        Preconditions.checkNotNull(containerId, "containerId null");
        final CertDiskCache diskCache = CertDiskCache.getInstance();
        final byte[] cachedCert = diskCache.loadCert(uAppId, containerId, isSign);

        cardSdk.openUDun(uAppId);
        cardSdk.openContainer(containerId);

        // The cached certificate is returned only if its tail equals the key read from the card.
        // For example, with a 64-byte key and an 800-byte cached certificate, bytes 736 to 799 are
        // compared. An empty cache or a mismatch falls through to a card read.
        if (!StrUtil.isEmpty(cachedCert)) {
            // 检查磁盘缓存的证书是否是SIMKEY已有的证书
            byte[] sessionKey = cardSdk.exportCertificateHash(isSign);
            // 检查方法：证书后面是否等于SIMKEY的密钥
            final byte[] lastNBytes = ByteUtil.copyRange(cachedCert, cachedCert.length - sessionKey.length,
                    sessionKey.length);
            // 磁盘缓存的证书即SIMKEY已有证书
            if (Arrays.equals(sessionKey, lastNBytes)) {
                return cachedCert;
            }
        }

        // SIMKEY内没有证书，或者磁盘证书不是SIMKEY已有的那份
        final byte[] freshCert = cardSdk.getCertificate(isSign);
        // 更新磁盘缓存的证书
        diskCache.saveCert(uAppId, containerId, isSign, freshCert);
        return freshCert;
    }

    /**
     * 读取普通文件
     *
     * @param uAppId   数盾ID
     * @param fileName 文件名
     * @return 文件内容
     * @throws CISSException
     */
    @Override
    public synchronized byte[] readNormalFile(String uAppId, String fileName) throws CISSException {
        Preconditions.checkNotNull(uAppId, "uAppId null");

        // fileName is passed to the card without a null check.
        cardSdk.openUDun(uAppId);
        return cardSdk.readNormalFile(fileName);
    }

    /**
     * 查询公钥
     *
     * @param uAppId      数盾ID
     * @param containerId 容器ID
     * @param isSign      签名/验证标记:true=签名 false=验证
     * @return 公钥
     * @throws CISSException
     */
    @Override
    public synchronized String readPublicKey(String uAppId, String containerId, boolean isSign) throws CISSException {
        Preconditions.checkNotNull(uAppId, "uAppId null");
        Preconditions.checkNotNull(containerId, "containerId null");

        getCardSdk().openUDun(uAppId);
        getCardSdk().openContainer(containerId);
        return HexUtils3.toHex(getCardSdk().getPublicKey(isSign));
    }

    /**
     * 重置用户PIN
     *
     * @param devAuth    设备认证
     * @param uAppId     数盾ID
     * @param getUserPin 获取用户PIN
     * @throws CISSException
     */
    @Override
    public synchronized void resetUserPin(DevAuth devAuth, String uAppId, final SetPin getUserPin)
            throws CISSException {
        Preconditions.checkNotNull(uAppId, "uAppId null");
        Preconditions.checkNotNull(devAuth, "devAuth null");
        Preconditions.checkNotNull(getUserPin, "getUserPinNew null");

        getCardSdk().openUDun(uAppId);

        // 特殊操作
        final BuildSecChannelApdu dasa = devAuth.buildSecChannelApdu(cardSdk.buildSecChannelInit());
        // The device-auth APDU goes to buildSecChannel before the new PIN is requested, so a cancel
        // happens after it was already sent.
        getCardSdk().buildSecChannel(dasa.apdu);

        final String setPin = getUserPin.getPinForSet();
        // Empty is checked before length: null or "" is a cancel (700001), "12345" fails with
        // 700004, and "123456" passes.
        if (StrUtil.isEmpty(setPin)) {
            LogUtil.error("SimKeyLiteDelegateImpl", "用户取消输入pin");
            throw new CardException(700001, ErrorMessages.getMessage(700001));
        }
        // PIN不能少于6位,否则抛出异常
        if (setPin.length() < 6) {
            throw new CardException(700004, ErrorMessages.getMessage(700004));
        }
        // resetAdminPin receives the new PIN first. Then that PIN is verified as type 0 through
        // a GetPin that returns it only at the first prompt, so a rejected value is not
        // resubmitted. Finally it is passed to resetPin.
        getCardSdk().resetAdminPin(setPin);
        verifyPinOfType(uAppId, new GetPin() {
            @Override
            public synchronized String getPin(String uAppId, int step, int opportunity) {
                return 0 == step ? setPin : null;
            }
        }, PinFlags.ADMIN);

        cardSdk.resetPin(setPin);
    }

    /**
     * 重置用户PIN
     *
     * @param uAppId      数盾ID
     * @param getAdminPin 获取管理员PIN
     * @param getUserPin  获取用户PIN
     * @throws CISSException
     */
    @Override
    public synchronized void resetUserPin(String uAppId, GetPin getAdminPin, SetPin getUserPin)
            throws CISSException {
        Preconditions.checkNotNull(uAppId, "uAppId null");
        Preconditions.checkNotNull(getAdminPin, "getAdminPin null");
        Preconditions.checkNotNull(getUserPin, "getUserPinNew null");

        cardSdk.openUDun(uAppId);
        // The admin PIN is verified as type 0 before the new user PIN is requested, so a failed
        // admin check never prompts for a new PIN.
        verifyPinOfType(uAppId, getAdminPin, PinFlags.ADMIN);

        String userPin = getUserPin.getPinForSet();

        if (StrUtil.isEmpty(userPin)) {
            LogUtil.error("SimKeyLiteDelegateImpl", "用户取消输入pin");
            throw new CardException(700001, ErrorMessages.getMessage(700001));
        }
        // PIN不能少于6位,否则抛出异常
        if (userPin.length() < 6) {
            throw new CardException(700004, ErrorMessages.getMessage(700004));
        }

        cardSdk.resetPin(userPin);
    }

    /**
     * 扫描附近SIMKey
     *
     * @param context    上下文
     * @param onBleFindoutHandler 找到设备后的回调函数
     * @throws CISSException
     */
    @Override
    public synchronized void scanSimkeyDevice(Context context, OnSimkeyFoundListener onBleFindoutHandler)
            throws CISSException {
        SimkeyScanner.scan(context, onBleFindoutHandler, false);
    }

    /**
     * 设置卡SDK，并包装以记录日志
     *
     * @param cardSDK 卡SDK
     */
    @Override
    public synchronized void setCardSDK(SimKeyService cardSDK) throws CISSException {
        Preconditions.checkNotNull(cardSDK, "cardsdk null");
        // Every SDK set here is wrapped in LoggingCardSdk, as in the constructor. Nothing checks
        // for an existing wrapper, so passing an already wrapped instance wraps it twice.
        this.cardSdk = new LoggingCardSdk(cardSDK);
    }

    /**
     * 更新用户PIN
     *
     * @param uAppId      数盾ID
     * @param getUserPinOld 获取用户PIN
     * @param getUserPinNew 获取用户PIN
     * @throws CISSException
     */
    @Override
    public synchronized void updateUserPin(String uAppId, GetPin getUserPinOld, SetPin getUserPinNew)
            throws CISSException {
        Preconditions.checkNotNull(uAppId, "uAppId null");
        Preconditions.checkNotNull(getUserPinOld, "getUserPinOld null");
        Preconditions.checkNotNull(getUserPinNew, "getUserPinNew null");

        getCardSdk().openUDun(uAppId);

        // This wrapper is used for verification. Afterwards its getPin() supplies the old PIN that
        // is passed to changePin together with the new one.
        PinCapture getOldPin = new PinCapture(getUserPinOld);

        verifyPin(uAppId, getOldPin);

        final String setPin = getUserPinNew.getPinForSet();

        if (StrUtil.isEmpty(setPin)) {
            LogUtil.error("SimKeyLiteDelegateImpl", "用户取消输入pin");
            throw new CardException(700001, ErrorMessages.getMessage(700001));
        }
        // PIN不能少于6位,否则抛出异常
        if (setPin.length() < 6) {
            throw new CardException(700004, ErrorMessages.getMessage(700004));
        }
        getCardSdk().changePin(getOldPin.getPin(), setPin);
    }

    /**
     * 导入证书
     *
     * @param uAppId      数盾ID
     * @param containerId 容器ID
     * @param isSign      签名/验证标记:true=签名 false=验证
     * @param cer         证书
     * @throws CISSException
     */
    @Override
    public synchronized void writeCer(String uAppId, String containerId, boolean isSign, byte[] cer)
            throws CISSException {
        Preconditions.checkNotNull(uAppId, "uAppId null");
        Preconditions.checkNotNull(containerId, "containerId null");
        Preconditions.checkNotNull(cer, "cer null");

        getCardSdk().openUDun(uAppId);
        getCardSdk().openContainer(containerId);
        // The card is written before the cache, so if importCertificate throws, the disk cache keeps
        // its previous certificate. readCer then keeps or replaces that copy by its tail check.
        getCardSdk().importCertificate(isSign, cer);
        final CertDiskCache diskCache = CertDiskCache.getInstance();
        // 将缓存证书写入磁盘
        diskCache.saveCert(uAppId, containerId, isSign, cer);
    }

    /**
     * 写入普通文件
     *
     * @param uAppId      数盾ID
     * @param keyId       容器ID
     * @param keyIdAuth   用户授权密钥
     * @param fileContent 文件内容
     * @param getOldPin   老的用户PIN
     * @throws CISSException
     */
    @Override
    public synchronized void writeNormalFile(String uAppId, String keyId, String keyIdAuth, byte[] fileContent,
                                             GetPin getOldPin) throws CISSException {
        Preconditions.checkNotNull(uAppId, "uAppId null");
        Preconditions.checkNotNull(fileContent, "fileContent null");

        getCardSdk().openUDun(uAppId);
        // getOldPin is not null-checked; a null surfaces from verifyPinOfType as CardException
        // 700002.
        verifyPin(uAppId, getOldPin);
        getCardSdk().writeNormalFile(keyId, keyIdAuth, fileContent);
    }
}
