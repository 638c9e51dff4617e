/*
 * Decrypts the data of a DecryptParam with a key held on the card. process() passes the param to
 * the inherited executeSync and casts the result, while doExecute casts the param back and calls
 * decrypt. decrypt validates the param, looks up the container, reads key data for it, then has
 * cardHandle decrypt the hex-encoded input. The failures it handles come back as an empty array
 * rather than as an exception.
 */
package meldevex;

import com.jalnovia.sec.libciss.ciss.utils.ProgressFramUtils;
import com.jalnovia.sec.libciss.ciss.utils.PublicKeyUtils;
import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkey.entity.response.GetUDunListResponse;

public class DecryptTask extends SimKeyConnectUseCase implements KeyedByteProcessor {
    public DecryptTask() {
    }

    @Override
    protected Object doExecute(Object param) throws CISSException {
        return this.decrypt((DecryptParam)param);
    }

    @Override
    public byte[] process(DecryptParam param) throws CISSException {
        return (byte[])super.executeSync(param);
    }

    protected byte[] decrypt(DecryptParam param) throws CISSException {
        try {
            if (!param.validate()) {
                // Code 90031 is sent to the listener with its stock message, and the card is not
                // accessed.
                ProgressFramUtils.publishProgress(param.getProgressListener(), 1, 90031, ErrorMessages2.getMessage(90031));
                return new byte[0];
            } else {
                GetUDunListResponse.ContainerInfo info = ((BaseTask)this.component).cardOperations.getContainerInfo(param.getContext(), (BaseTask)this.component, param.getProgressListener());
                // A null container returns an empty result; no event is published at this level.
                if (info == null) {
                    return new byte[0];
                } else {
                    byte[] keyData = ((BaseTask)this.component).cardOperations.decrypt((BaseTask)this.component, param.getProgressListener(), param.getContext(), info.uKeyId, info.containerId, param.getCerType());
                    if (StrUtil.isEmpty(keyData)) {
                        // Empty key data publishes code 90025 before returning an empty result.
                        ProgressFramUtils.publishProgress(param.getProgressListener(), 1, 90025, ErrorMessages2.getMessage(90025));
                        return new byte[0];
                    } else {
                        // The key data goes through PublicKeyUtils.CheckArithmetic, and each call
                        // builds a new GetPin from the component's listener and SKF operations.
                        return ((BaseTask)this.component).cardHandle.decryptData(param.getContext(), info.uKeyId, info.containerId, HexUtils3.toHex(param.getData()), param.getCerType(), PublicKeyUtils.CheckArithmetic(keyData), GetPinFactory.createPin(((BaseTask)this.component).context.getListener(), ((BaseTask)this.component).getSkfOperations()));
                    }
                }
            }
        } catch (CISSException e) {
            // A CISSException from any step is logged and forwarded to the listener with its own
            // code, then swallowed.
            e.printStackTrace();
            LogUtil.error("DecryptMeldeVex", e.getMessage());
            ProgressFramUtils.publishProgress(param.getProgressListener(), 1, e.getCode(), e.getMessage());
            return new byte[0];
        }
    }

    @Override
    protected String getOperationName() {
        return "DecryptMeldeVex";
    }

    @Override
    protected String getModuleName() {
        return "CISS";
    }

    @Override
    protected String getLogTag() {
        return "DecryptMeldeVex";
    }
}
