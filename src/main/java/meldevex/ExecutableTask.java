package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

/**
 * Executes an ExecuteParam synchronously and returns no value.
 */
public interface ExecutableTask extends Callback2 {
    Void execute(ExecuteParam param) throws CISSException;
}
