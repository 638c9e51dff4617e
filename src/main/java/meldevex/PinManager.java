/*
 * Combines SetPin and GetPin into one type with no members of its own.
 */
package meldevex;

import com.jalnovia.sec.libciss.simkeylite.GetPin;
import com.jalnovia.sec.libciss.simkeylite.SetPin;

public interface PinManager extends SetPin, GetPin {
}
