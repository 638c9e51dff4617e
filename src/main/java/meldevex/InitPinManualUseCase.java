package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

/**
 * Asks the user to type a PIN by hand: the task's parser shows its PIN prompt (the task's protocol)
 * with the given message and returns what was typed, or "" on cancel.
 */
public class InitPinManualUseCase extends BaseUseCase implements PinManualCallback {

    @Override
    protected Object doExecute(Object message) throws CISSException {
        ChannelTask task = (ChannelTask) component;
        return task.parser.format(String.valueOf(message), task.protocol, false);
    }

    @Override
    protected String getOperationName() {
        return "InitPinManual";
    }

    @Override
    protected String getModuleName() {
        return "SimKey";
    }

    @Override
    protected String getLogTag() {
        return "InitPinManual";
    }
}
