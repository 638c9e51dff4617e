package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

/**
 * Handles a BleOpenParam and reports the outcome as a Boolean.
 */
public interface SignRequestHandler extends Callback2 {

  Boolean execute(BleOpenParam request) throws CISSException;
}
