/*
 * Writes an encryption key pair through the component's getSimkeyLite interface. doExecute casts
 * the request to WriteKeypairRequest, and writeEncryptKeypair passes all eight of its fields, in
 * order, to importEncryptKeyPair on the component cast to BaseContext.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public class WriteEncryptKeypairUseCase extends BaseUseCase implements ExecutableTask {

    @Override
    public Void execute(WriteKeypairRequest request) throws CISSException {
        return (Void) super.executeSync(request);
    }

    @Override
    protected Object doExecute(Object request) throws CISSException {
        WriteKeypairRequest writeKeypairRequest = (WriteKeypairRequest) request;
        return this.writeEncryptKeypair(writeKeypairRequest);
    }

    protected Void writeEncryptKeypair(WriteKeypairRequest keyPairRequest) throws CISSException {
        try {
            // Any exception, including a failed cast of component, is logged and rethrown as the
            // CISSException that ExceptionConverter builds.
            BaseContext keyComponent = (BaseContext) component;
            keyComponent.getSimkeyLite().importEncryptKeyPair(keyPairRequest.uAppId, keyPairRequest.containerId, keyPairRequest.asymmetricAlgFlag, keyPairRequest.symmetricAlgFlag, keyPairRequest.symmetricKeyEncBySignPubKey, keyPairRequest.publicKey, keyPairRequest.privateKeyEncBySymmetricKey, keyPairRequest.getPin);
        } catch (Exception e) {
            LogUtil.errorWithCause("WriteEncryptKeypairSKFJava", e.getMessage(), e);
            throw ExceptionConverter.toCissException(e);
        }
        // The operation yields no value, so success is signalled only by not throwing.
        return null;
    }

    @Override
    protected String getOperationName() {
        return "WriteEncryptKeypairSKFJava";
    }

    @Override
    protected String getModuleName() {
        return "SimKey";
    }

    @Override
    protected String getLogTag() {
        return "WriteEncryptKeypairSKFJava";
    }
}
