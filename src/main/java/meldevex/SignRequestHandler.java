package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

/**
 * Handles a SignRequest and reports the outcome as a Boolean.
 */
public interface SignRequestHandler extends Callback2 {

  Boolean execute(SignRequest request) throws CISSException;
}
