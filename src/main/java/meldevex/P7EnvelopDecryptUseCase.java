/*
 * Decrypts an envelope carried in a SignEnvelopeParam using the card's key container. decrypt runs
 * the base class's synchronous execution, which reaches buildUseCase. That looks up the container
 * and lets a DecryptTask unwrap the envelope, whose key step asks the card to decrypt. Failures do
 * not throw; they publish an error code to the progress listener and yield an empty array.
 */
package meldevex;

import com.jalnovia.sec.libciss.ciss.utils.ProgressFramUtils;
import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkey.entity.response.GetUDunListResponse;

/**
 * 数字信封解密
 */
public class P7EnvelopDecryptUseCase extends SimKeyConnectUseCase implements EnvelopeDecryptor {
    @Override
    public byte[] decrypt(SignEnvelopeParam s) throws CISSException {
        return (byte[]) super.executeSync(s);
    }

    @Override
    protected Object doExecute(Object value) throws CISSException {
        return buildUseCase((SignEnvelopeParam) value);
    }

    protected byte[] buildUseCase(SignEnvelopeParam in) throws CISSException {
        LogUtil.debug("P7EnvelopDecryptCISS", "buildUseCase");

        // component must be a TokenTask, as the casts here require.
        CardOperations getUDunListAdapter = ((TokenTask) component).cardOperations;
        GetUDunListResponse.ContainerInfo containerInfo = getUDunListAdapter.getContainerInfo(in.getContext(), (BaseTask) component, in.getProgressListener());

        // A null container publishes 90009; an exception while unwrapping is logged and publishes
        // 90037. Both end in a zero-length array, which is the only failure signal the caller
        // gets.
        if (containerInfo != null) {
            try {
                DecryptTask task = new DecryptTask(in, containerInfo);
                return task.unwrapEnvelope(null, in.envelope);
            } catch (Exception e) {
                LogUtil.errorWithCause("P7EnvelopDecryptCISS", e.getMessage(), e);
                ProgressFramUtils.publishProgress(in.getProgressListener(), 1, 90037,
                        ErrorMessages.getMessage(90037));
                return new byte[0];
            }
        } else {
            ProgressFramUtils.publishProgress(in.getProgressListener(), 1, 90009, ErrorMessages.getMessage(90009));
        }
        return new byte[0];
    }

    @Override
    protected String getOperationName() {
        return "P7EnvelopDecryptCISS";
    }

    @Override
    protected String getModuleName() {
        return "CISS";
    }

    @Override
    protected String getLogTag() {
        return "P7EnvelopDecryptCISS";
    }

    /**
     * Inner class, so it reaches the outer use case's component for the card handle and PIN
     * callback.
     */
    private final class DecryptTask extends EnvelopeCodec {
        private SignEnvelopeParam param;
        private GetUDunListResponse.ContainerInfo containerInfo;

        public DecryptTask(SignEnvelopeParam param, GetUDunListResponse.ContainerInfo containerInfo) {
            this.param = param;
            this.containerInfo = containerInfo;
        }

        /**
         * Both this and generateSessionKey return empty arrays; only deriveKey talks to the card.
         */
        @Override
        protected byte[] getSymmetricKey() throws Exception {
            return new byte[0];
        }

        @Override
        protected byte[] generateSessionKey() throws Exception {
            return new byte[0];
        }

        /**
         * Sends secretIndex as hex to the card's decryptData for the looked-up key and container.
         * The PIN comes from a session-aware prompt labelled for envelope decryption. The card's
         * output is the method's result.
         */
        @Override
        protected byte[] deriveKey(byte[] sessionKey, byte[] secretIndex) throws Exception {
            return ((TokenTask) component).cardHandle.decryptData(param.getContext(), containerInfo.uKeyId, containerInfo.containerId, HexUtils3.toHex(secretIndex),
                    param.isSign, 3, GetPinFactory.createPinWithSession(((TokenTask) component).context.getListener(), ((TokenTask) component).getSkfOperations(), "数字信封解密"));
        }
    }
}
