package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

/**
 * Use case a CissRequest hands itself to when built: connects the SIM key for a ConnectParam2.
 */
public interface ConnectSimKeyService extends Callback2 {
    Boolean execute(ConnectParam2 param) throws CISSException;
}
