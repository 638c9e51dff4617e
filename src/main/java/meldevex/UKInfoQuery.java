/*
 * Callback2 contract for reading UKInfo with a ProgressTask, which may fail with CISSException.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkeylite.entity.UKInfo;

public interface UKInfoQuery extends Callback2 {
    UKInfo getUKInfo(ProgressTask param) throws CISSException;
}
