/*
 * Decrypts data with a symmetric key held in a container by passing the SymmetricCryptParam fields
 * to the SimkeyLite object reached through this.component. handle gives the parameter to the
 * inherited executeSync and casts its result to byte[]. doExecute casts the parameter and calls
 * decryptWithSymmetricKey. A CISSException is rethrown; any other exception is logged and gives an
 * empty array.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public class DecryptBySymmetricKeyUseCase extends BaseUseCase implements CertDataHandler {

    @Override
    protected Object doExecute(Object param) throws CISSException {
        return decryptWithSymmetricKey((SymmetricCryptParam) param);
    }

    /**
     * 使用对称密钥算法解密数据
     */
    @Override
    public byte[] handle(SymmetricCryptParam symmetricCryptParam) throws CISSException {
        return (byte[]) super.executeSync(symmetricCryptParam);
    }

    protected byte[] decryptWithSymmetricKey(SymmetricCryptParam symmetricCryptParam) throws CISSException {
        final String TAG = "DecryptBySymmetricKeySKFJava";
        byte[] cer = null;
        LogUtil.debug(TAG, "buildUseCase");

        try {
            Preconditions.checkNotNull(symmetricCryptParam);
            if (symmetricCryptParam.validate()) {
                // this.component is cast to CertLoadTask. Any other component type raises
                // ClassCastException, which the generic catch turns into an empty array.
                return ((CertLoadTask) this.component).getSimkeyLite()
                        .decryptBySymmetricKey(symmetricCryptParam.uAppId,
                                symmetricCryptParam.containerId,
                                symmetricCryptParam.symmetricAlgFlag,
                                symmetricCryptParam.modeOfOperation,
                                symmetricCryptParam.iv,
                                symmetricCryptParam.cipher);
            }
        } catch (CISSException e) {
            throw e;
        } catch (Exception e) {
            String message = e.getMessage();
            LogUtil.errorWithCause(TAG, message, e);
            // An empty array marks an unexpected failure, so callers can tell it apart from the
            // null returned for invalid input.
            return new byte[0];
        }
        // Reached only when validate returns false, so an invalid parameter yields null rather
        // than an exception.
        return cer;
    }

    @Override
    protected String getOperationName() {
        return "DecryptBySymmetricKeySKFJava";
    }

    @Override
    protected String getModuleName() {
        return "SimKey";
    }

    @Override
    protected String getLogTag() {
        return "DecryptBySymmetricKeySKFJava";
    }
}
