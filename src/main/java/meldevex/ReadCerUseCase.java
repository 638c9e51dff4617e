/*
 * Reads a certificate from a container through SimkeyLite, with isSign choosing which certificate
 * is read. handle passes the parameter to the inherited executeSync and casts the result.
 * doExecute casts it to CertReadParam for readCerBytes. A CISSException is rethrown, while other
 * exceptions are logged and give an empty array.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public class ReadCerUseCase  extends BaseUseCase implements ByteRequestHandler {

    @Override
    protected Object doExecute(Object o) throws CISSException {
        return readCerBytes((CertReadParam) o);
    }

    @Override
    public byte[] handle(CertReadParam certReadParam) throws CISSException {
        return (byte[]) super.executeSync(certReadParam);
    }

    protected byte[] readCerBytes(CertReadParam certReadParam) throws CISSException {
        final String TAG = "ReadCerSKFJava";
        byte[] cer = null;
        LogUtil.debug(TAG,"buildUseCase");

        try {
            Preconditions.checkNotNull(certReadParam);
            if (certReadParam.validate()) {
                // Here this.component is cast to SessionParam, whereas the decrypt use case casts
                // it to CertLoadTask.
                cer = ((SessionParam) this.component).getSimkeyLite()
                        .readCer(certReadParam.uAppId, certReadParam.containerId, certReadParam.isSign);
            } else {
                // Failed validation raises code 500001 instead of returning null.
                throw new CardException(500001, "参数校验错误");
            }
        } catch (CISSException e) {
            throw e;
        } catch (Exception e) {
            String message = e.getMessage();
            LogUtil.errorWithCause(TAG,message, e);
            return new byte[0];
        }
        return cer;
    }


    @Override
    protected String getOperationName() {
        return "ReadCerSKFJava";
    }

    @Override
    protected String getModuleName() {
        return "SimKey";
    }

    @Override
    protected String getLogTag() {
        return "ReadCerSKFJava";
    }

}
