/*
 * Wraps data into an envelope for a certificate through an EnvelopeCodec whose symmetric and
 * session keys both come from generateRandomKey, which mixes local and device randomness. Errors
 * are not thrown: invalid parameters or a failed wrap publish an error code to the progress
 * listener and return an empty array.
 */
package meldevex;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;
import com.jalnovia.sec.libciss.ciss.utils.ProgressFramUtils;
import com.jalnovia.sec.libciss.framework.exception.CISSException;

import java.security.SecureRandom;
import java.util.Random;

public class P7EnvelopeEncryptor extends SimKeyConnectUseCase implements SessionListener {
    private final EnvelopeCodec helper = new EnvelopeCodec() {

        @Override
        protected byte[] getSymmetricKey() throws Exception {
            return generateRandomKey();
        }

        @Override
        protected byte[] deriveKey(byte[] pk, byte[] encryptedSessionKey) throws Exception {
            return new byte[]{};

        }

        @Override
        protected byte[] generateSessionKey() throws Exception {
            return generateRandomKey();
        }

    };

    /**
     * Produces 16 bytes: SecureRandom output XORed byte by byte with the first 16 bytes decoded
     * from the device's genRandom(32) hex string, which must therefore decode to at least 16
     * bytes.
     */
    private byte[] generateRandomKey() throws CISSException {
        Random random = new SecureRandom();
        byte mask1[] = new byte[16];
        random.nextBytes(mask1);
        // component is cast to SessionState, so it must hold one with a card handle.
        String genRandom = ((SessionState) component).cardHandle.getSimkeyLite().genRandom(32);
        byte[] mask2 = HexUtils3.fromHex(genRandom);

        // mix local randomness with randomness from the device
        for (int i = 0; i < 16; i++) {
            mask1[i] = (byte) (mask1[i] ^ mask2[i]);
        }

        return mask1;
    }

    @Override
    protected Object doExecute(Object p) throws CISSException {
        return encryptEnvelope((SignCertParam) p);
    }

    @Override
    public byte[] encrypt(SignCertParam p) throws CISSException {
        return (byte[]) super.executeSync(p);
    }

    protected byte[] encryptEnvelope(SignCertParam params) throws CISSException {
        LogUtil.debug("P7EnvelopEncryptCISS", "buildUseCase");

        byte[] envelopData = null;
        CISSProgressListener progressListener = null;
        // A failed validate publishes code 90031 with its message and returns an empty array, so
        // callers see failure as a zero-length result rather than an exception.
        if (!params.validate()) {
            progressListener = params.getProgressListener();
            ProgressFramUtils.publishProgress(progressListener, 1, 90031,
                    ErrorMessages2.getMessage(90031));
            return new byte[]{};
        }

        try {
            envelopData = helper.wrapEnvelope(params.cert, params.data);

        } catch (Exception e) {
            // Any exception from wrapping is logged and converted to code 90037 plus an empty
            // array.
            LogUtil.errorWithCause("P7EnvelopEncryptCISS", e.getMessage(), e);
            progressListener = params.getProgressListener();
            ProgressFramUtils.publishProgress(progressListener, 1, 90037,
                    ErrorMessages2.getMessage(90037));
            return new byte[]{};
        }


        return envelopData;
    }


    @Override
    protected String getOperationName() {
        return "P7EnvelopEncryptCISS";
    }

    @Override
    protected String getModuleName() {
        return "CISS";
    }

    @Override
    protected String getLogTag() {
        return "P7EnvelopEncryptCISS";

    }

}
