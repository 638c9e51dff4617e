/*
 * Reads card data as bytes: process runs the use case synchronously, doExecute casts the input to
 * ContextParam, and buildReadEleStamp fetches the data through the ProcessTask component's
 * cardOperations.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public class ReadEleStampUseCase extends SimKeyConnectUseCase implements ByteProcessor {
    @Override
    protected Object doExecute(Object input) throws CISSException {

        return buildReadEleStamp((ContextParam) input);
    }

    @Override
    public byte[] process(ContextParam input) throws CISSException {
        return (byte[]) super.executeSync(input);
    }

    protected byte[] buildReadEleStamp(ContextParam param) throws CISSException {
        LogUtil.debug("ReadEleStampCISS", "buildUseCase");
        // component must be a ProcessTask, otherwise this cast throws ClassCastException.
        ProcessTask processTask = (ProcessTask) component;
        // The task itself is passed along with the context and progress listener from param.
        byte[] image = processTask.cardOperations.getCardData(param.getContext(), processTask, param.getProgressListener());
        return image;
    }

    @Override
    protected String getOperationName() {
        return "ReadEleStampCISS";
    }

    @Override
    protected String getModuleName() {
        return "CISS";
    }

    @Override
    protected String getLogTag() {
        return "ReadEleStampCISS";
    }
}
