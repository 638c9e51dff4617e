/*
 * Callback2 handler whose check receives a PackageParam and may throw CISSException.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public interface CheckCallback extends Callback2 {
    Boolean check(PackageParam param) throws CISSException;
}
