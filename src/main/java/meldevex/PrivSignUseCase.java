/*
 * Signs data with the private key in the card's container. transform runs the base class's
 * synchronous execution, which calls buildUseCase. It validates the request, looks up the
 * container and reads its certificate to learn the algorithm type. It then picks a hash algorithm
 * code and prepares the data by dataType before the card signs it with a PIN. Failures return an
 * empty array instead of throwing.
 */
package meldevex;

import com.jalnovia.sec.libciss.ciss.utils.CerHashUtils;
import com.jalnovia.sec.libciss.ciss.utils.PrivSignPreProccess;
import com.jalnovia.sec.libciss.ciss.utils.ProgressFramUtils;
import com.jalnovia.sec.libciss.ciss.utils.PublicKeyUtils;
import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkey.entity.response.GetUDunListResponse;

public class PrivSignUseCase extends SimKeyConnectUseCase implements ByteTransformTask {
    /**
     * Written on every run, so overlapping runs on one instance overwrite each other's values.
     */
    private byte[] signature;
    private int algType;

    /**
     * Returns 7 for any long algorithm; otherwise 5 when dataType is 0 or the input is exactly 20
     * bytes, else 8. Example: a short algorithm with dataType 1 and 32 bytes gives 8, and with 20
     * bytes gives 5.
     */
    private int selectHashAlg(boolean isLongAlg, int dataType, byte[] in) {
        int hashAlg;

        if (isLongAlg) {
            hashAlg = 7;
        } else {
            if (dataType == 0 || in.length == 20) {
                hashAlg = 5;
            } else {
                hashAlg = 8;
            }
        }

        return hashAlg;
    }

    @Override
    protected Object doExecute(Object byteRequest) throws CISSException {
        return buildUseCase((ByteRequest) byteRequest);
    }

    @Override
    public byte[] transform(ByteRequest request) throws CISSException {
        return (byte[]) super.executeSync(request);
    }

    protected byte[] buildUseCase(ByteRequest in) throws CISSException {
        ByteRequest taskParam = in;
        // An invalid request publishes 90031 and returns an empty array without touching the card.
        if (!taskParam.validate()) {
            ProgressFramUtils.publishProgress(taskParam.getProgressListener(), 1, 90031, ErrorMessages.getMessage(90031));
            return new byte[0];
        }

        CardOperations getUDunListAdapter = ((BaseTask) component).cardOperations;
        GetUDunListResponse.ContainerInfo containerInfo = getUDunListAdapter.getContainerInfo(in.getContext(), (BaseTask) component, in.getProgressListener());
        // No progress is published at this point, though getContainerInfo was given the listener.
        if (containerInfo == null) {
            return new byte[0];
        }

        ProgressFramUtils.publishProgress(in.getProgressListener(), 0, 90000, "正在检测您卡中证书类型");
        // The returned bytes are used as the container's DER certificate: they decide the
        // algorithm type and, for dataType 0 and 2, feed the data preparation. Empty bytes publish
        // 90025.
        byte[] derCert = getUDunListAdapter.encrypt((BaseTask) component, in.getProgressListener(), in.getContext(), containerInfo.uKeyId, containerInfo.containerId, true);

        if (StrUtil.isEmpty(derCert)) {
            ProgressFramUtils.publishProgress(in.getProgressListener(), 1, 90025, ErrorMessages.getMessage(90025));
            return new byte[0];
        }

        algType = PublicKeyUtils.CheckArithmetic(derCert);
        // Only algType 1 and 2 count as short; every other value from CheckArithmetic takes the
        // long path.
        boolean isLongAlg = algType != 1 && algType != 2;
        int hashAlg = selectHashAlg(isLongAlg, taskParam.dataType, taskParam.data);

        ProgressFramUtils.publishProgress(in.getProgressListener(), 0, 90000, "正在进行签名");
        LogUtil.debug("PrivSignMeldeVex", "签名传入参数：ID" + containerInfo.uKeyId);
        LogUtil.debug("PrivSignMeldeVex", "签名传入参数ContainerID:" + containerInfo.containerId);
        LogUtil.debug("PrivSignMeldeVex", "签名传入参数签名数据:" + HexUtils3.toHex(taskParam.data));
        LogUtil.debug("PrivSignMeldeVex", "签名传入参数HASHALG:" + hashAlg);
        LogUtil.debug("PrivSignMeldeVex", "签名传入参数ALGType:" + algType);
        LogUtil.debug("PrivSignMeldeVex", "签名传入参数PinFlag:" + taskParam.pinFlag);

        try {
            // dataType 0 builds the value to sign with CerHashUtils.getMPlain, dataType 2 with
            // PrivSignPreProccess.sm3WithPreProccess, and any other type sends the data as hex
            // unchanged. The first two prompt for the PIN with the text shown; the last uses
            // createPin without it.
            if (taskParam.dataType == 0) {
                LogUtil.debug("PrivSignMeldeVex", "原文为：" + new String(taskParam.data));
                byte[] mPlain = CerHashUtils.getMPlain(taskParam.data, HexUtils3.toHex(derCert), isLongAlg);
                String mPlainHex = HexUtils3.toHex(mPlain);
                signature = ((BaseTask) component).cardHandle.sign(taskParam.getContext(), containerInfo.uKeyId, containerInfo.containerId, mPlainHex
                        , hashAlg, algType, GetPinFactory.createPinWithSession(((BaseTask) component).context.getListener(), ((BaseTask) component).getSkfOperations(), "签名:" + new String(taskParam.data)));
            } else if (taskParam.dataType == 2) {
                LogUtil.debug("PrivSignMeldeVex", "原文为：" + new String(taskParam.data));
                String result = PrivSignPreProccess.sm3WithPreProccess(taskParam.data, HexUtils3.toHex(derCert));
                signature = ((BaseTask) component).cardHandle.sign(taskParam.getContext(), containerInfo.uKeyId, containerInfo.containerId, result
                        , hashAlg, algType, GetPinFactory.createPinWithSession(((BaseTask) component).context.getListener(), ((BaseTask) component).getSkfOperations(), "签名:" + new String(taskParam.data)));
            } else {
                signature = ((BaseTask) component).cardHandle.sign(taskParam.getContext(), containerInfo.uKeyId, containerInfo.containerId, HexUtils3.toHex(taskParam.data)
                        , hashAlg, algType, GetPinFactory.createPin(((BaseTask) component).context.getListener(), ((BaseTask) component).getSkfOperations()));
            }
            LogUtil.debug("PrivSignMeldeVex", "获取到的签名值：" + HexUtils3.toHex(signature));
        }catch (CISSException ex){
            LogUtil.errorWithCause("PrivSignMeldeVex",ex.getMessage(),ex);
            ProgressFramUtils.publishProgress(taskParam.getProgressListener(), 1, ex.getCode(), ex.getMessage());
            return new byte[0];
        }
        return signature;
    }

    @Override
    protected String getOperationName() {
        return "PrivSignMeldeVex";
    }

    @Override
    protected String getModuleName() {
        return "CISS";
    }

    @Override
    protected String getLogTag() {
        return "PrivSignMeldeVex";
    }
}
