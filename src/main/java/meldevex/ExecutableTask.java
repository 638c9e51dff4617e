package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

/**
 * Executes an WriteKeypairRequest synchronously and returns no value.
 */
public interface ExecutableTask extends Callback2 {
    Void execute(WriteKeypairRequest param) throws CISSException;
}
