/*
 * Signs caller data with a card-held key under a PIN. It first looks up the container, then
 * fetches certificate bytes and derives an algorithm type from them. From the certificate, data
 * type and length it picks a hash-method code and a data preparation, then calls cardHandle.sign.
 * Each failure path publishes a progress report or returns directly, always with a zero-length
 * array rather than null.
 */
package meldevex;

import com.jalnovia.sec.libciss.ciss.pin.GetPinStr;
import com.jalnovia.sec.libciss.ciss.utils.CerHashUtils;
import com.jalnovia.sec.libciss.ciss.utils.PrivSignPreProccess;
import com.jalnovia.sec.libciss.ciss.utils.ProgressFramUtils;
import com.jalnovia.sec.libciss.ciss.utils.PublicKeyUtils;
import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkey.entity.response.GetUDunListResponse;

/**
 * 带PIN码的私钥签名操作。
 */
public class PrivSignTask extends SimKeyConnectUseCase implements SecureApduProcessor {

    /**
     * 签名结果
     */
    private byte[] signatureResult;
    /**
     * 算法类型
     */
    private int algorithmType;

    /**
     * The cast fixes the parameter type to SignWithPinParam; any other type throws
     * ClassCastException.
     */
    @Override
    protected Object doExecute(Object param) throws CISSException {
        return this.doSignWithPin((SignWithPinParam) param);
    }

    @Override
    public byte[] process(SignWithPinParam param) throws CISSException {
        return (byte[]) super.executeSync(param);
    }

    /**
     * @param param 传入的参数
     * @return 执行签名后的结果
     * @throws CISSException CISSException
     */
    protected byte[] doSignWithPin(SignWithPinParam param) throws CISSException {
        if (!param.validate()) {
            ProgressFramUtils.publishProgress(param.getProgressListener(), 1, 90031, ErrorMessages2.getMessage(90031));
            return new byte[0];
        }
        // A null container result returns an empty array without a progress report of its own
        // here.
        GetUDunListResponse.ContainerInfo cardInfo = ((SessionContext) this.component).cardOperations
                .getContainerInfo(param.getContext(), (BaseTask) this.component, param.getProgressListener());
        if (cardInfo == null) {
            return new byte[0];
        }
        String uKeyId = cardInfo.uKeyId;
        String containerId = cardInfo.containerId;

        ProgressFramUtils.publishProgress(param.getProgressListener(), 0, 90000, "正在检测您卡中证书类型");
        // The certificate bytes read here drive both the algorithm type and, for data types 0 and
        // 2, how the data is prepared.
        final byte[] rsaSignCert = ((SessionContext) this.component).cardOperations
                .encrypt((BaseTask) this.component, param.getProgressListener(), param.getContext(), uKeyId, containerId, true);

        if (StrUtil.isEmpty(rsaSignCert)) {
            ProgressFramUtils.publishProgress(param.getProgressListener(), 1, 90025, ErrorMessages2.getMessage(90025));
            return new byte[0];
        }
        // Kept in a field, so the value from the latest call stays on the instance.
        this.algorithmType = PublicKeyUtils.CheckArithmetic(rsaSignCert);
        // 算法类型不是1或2时使用另一种摘要方式
        boolean isOtherAlg = this.algorithmType != 1 && this.algorithmType != 2;

        // The chosen code goes to cardHandle.sign together with the algorithm type.
        int signMethod = this.chooseHashAlg(isOtherAlg, param.dataType, param.data);
        ProgressFramUtils.publishProgress(param.getProgressListener(), 0, 90000, "正在进行签名");
        LogUtil.debug("PrivSignWithPINCISSSKFJava", "签名传入参数：ID" + uKeyId);
        LogUtil.debug("PrivSignWithPINCISSSKFJava", "签名传入参数ContainerID:" + containerId);
        LogUtil.debug("PrivSignWithPINCISSSKFJava", "签名传入参数签名数据:" + HexUtils3.toHex(param.data));
        LogUtil.debug("PrivSignWithPINCISSSKFJava", "签名传入参数HASHALG:" + signMethod);
        LogUtil.debug("PrivSignWithPINCISSSKFJava", "签名传入参数ALGType:" + this.algorithmType);
        LogUtil.debug("PrivSignWithPINCISSSKFJava", "签名传入参数PinFlag: ******");
        try {
            GetPinStr pinStr = new GetPinStr(param.pinFlag);
            int dataType = param.dataType;
            // Type 0 hashes the plain text with the certificate through CerHashUtils. Type 2 uses
            // the SM3 preprocessing, which returns a ready hex string. Any other type sends the
            // data as hex unchanged.
            if (dataType == 0) {
                // new String uses the platform default charset; the decoded text is used only for
                // this log.
                LogUtil.debug("PrivSignWithPINCISSSKFJava", "原文为：" + new String(param.data));
                byte[] encoded3 = CerHashUtils.getMPlain(param.data, HexUtils3.toHex(rsaSignCert), isOtherAlg);
                this.signatureResult = ((SessionContext) this.component).cardHandle.sign(param.getContext(), uKeyId, containerId, HexUtils3.toHex(encoded3), signMethod, this.algorithmType, pinStr);
            } else if (dataType == 2) {
                LogUtil.debug("PrivSignWithPINCISSSKFJava", "原文为：" + new String(param.data));
                String sm3Str = PrivSignPreProccess.sm3WithPreProccess(param.data, HexUtils3.toHex(rsaSignCert));
                this.signatureResult = ((SessionContext) this.component).cardHandle.sign(param.getContext(), uKeyId, containerId, sm3Str, signMethod, this.algorithmType, pinStr);
            } else {
                this.signatureResult = ((SessionContext) this.component).cardHandle.sign(param.getContext(), uKeyId, containerId, HexUtils3.toHex(param.data), signMethod, this.algorithmType, pinStr);
            }
            LogUtil.debug("PrivSignWithPINCISSSKFJava", "获取到的签名值：" + HexUtils3.toHex(this.signatureResult));
        } catch (CISSException e) {
            // Only CISSException is caught. Its code and message are published with state 1 and
            // the call returns an empty array; other runtime exceptions propagate.
            LogUtil.errorWithCause("PrivSignWithPINCISSSKFJava", e.getMessage(), e);
            ProgressFramUtils.publishProgress(param.getProgressListener(), 1, e.getCode(), e.getMessage());
            return new byte[0];
        }
        return this.signatureResult;
    }

    /**
     * 根据算法类型、数据类型和数据长度选择摘要算法。
     *
     * @param isOtherAlg     算法类型是否不是1或2
     * @param dataType       数据类型
     * @param data           原始数据
     * @return 摘要算法
     */
    private int chooseHashAlg(boolean isOtherAlg, int dataType, byte[] data) {
        // An algorithm type other than 1 or 2 always gets 7. Otherwise data type 0 gets 5, and any
        // other data type gets 5 for 20-byte data and 8 for any other length. For example, type 1,
        // data type 1 and 32 bytes give 8. Data must be non-null on the length path.
        if (isOtherAlg) {
            return 7;
        }
        if (dataType == 0) {
            return 5;
        }
        if (data.length == 20) {
            return 5;
        }
        return 8;
    }

    @Override
    protected String getOperationName() {
        return "PrivSignWithPINCISSSKFJava";
    }

    @Override
    protected String getModuleName() {
        return "CISS";
    }

    @Override
    protected String getLogTag() {
        return "PrivSignWithPINCISSSKFJava";
    }
}
