/*
 * Callback2 subtype returning a string list for an EnumUAppParam.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

import java.util.List;

public interface UKeyListTask extends Callback2 {
    List<String> listUKeys(EnumUAppParam param) throws CISSException;
}
