package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public class WriteCerUseCase extends BaseUseCase implements SignUseCase {
    @Override
    protected Object doExecute(Object input) throws CISSException {

        return buildWriteCer((WriteCerParam) input);
    }

    @Override
    public Void sign(WriteCerParam input) throws CISSException {
        return (Void) super.executeSync(input);
    }

    protected Void buildWriteCer(WriteCerParam param) throws CISSException {

        LogUtil.debug("WriteCerSKFJava", "buildUseCase");
        // Codes passed to certWriteStatusNotify. State is 240, and becomes 241 only after writeCer
        // returns for a non-signing certificate. Error is 91, or 90 on CISSException.
        String state = "240";
        String error = "91";
        // The status is updated in finally even when the write fails. A CISSException is rethrown
        // after that update; any other exception is logged and rethrown as a CISSException.
        try {
            ((BaseContext) component).getSimkeyLite().writeCer(param.uAppId, param.containerId, param.isSignCer, param.cer);
            if (!param.isSignCer) {
                state = "241";
            }
        } catch (CISSException e) {
            error = "90";
            throw e;
        } catch (Exception e) {
            LogUtil.errorWithCause("WriteCerSKFJava", e.getMessage(), e);
            throw ExceptionConverter.toCissException(e);
        } finally {
            // 无论写证书成功与否都更新状态
            ((BaseContext) component).context.getKeyProvider().certWriteStatusNotify(param.uAppId, param.containerId, state, error,
                    param.ticketId, param.decryptStatus);
        }
        return null;
    }

    @Override
    protected String getOperationName() {
        return "WriteCerSKFJava";
    }

    @Override
    protected String getModuleName() {
        return "SimKey";
    }

    @Override
    protected String getLogTag() {
        return "WriteCerSKFJava";
    }
}
