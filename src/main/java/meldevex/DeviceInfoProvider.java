package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.simkeylite.SimKeyLiteDelegateImpl;
import com.jalnovia.sec.libciss.simkeylite.SimkeyLite;

/**
 * Gives a session its SIM key on this device.
 */
public final class DeviceInfoProvider {
    private DeviceInfoProvider() {
    }

    public static SimkeyLite create(Context context) {
        return new SimKeyLiteDelegateImpl(context);
    }
}
