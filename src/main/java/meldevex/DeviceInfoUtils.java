/*
 * Builds one log line of device facts from android.os.Build, the processor count and the SDK
 * version, with every label=value entry followed by LogConstants.separator, the last one included.
 */
package meldevex;

import android.os.Build;

public class DeviceInfoUtils {
    public static String getDeviceInfo() {
        return "设备制造商=" + Build.MANUFACTURER + LogConstants.separator + "手机的型号=" + Build.MODEL + LogConstants.separator + "固件版本号=" + Build.DISPLAY + LogConstants.separator + "SDK_INT=" + Build.VERSION.SDK_INT + LogConstants.separator + "CoreNumber=" + Runtime.getRuntime().availableProcessors() + LogConstants.separator + "RELEASE=" + Build.VERSION.RELEASE + LogConstants.separator + "CISS_SDK_VERSION=" + VersionInfo.getVersion() + LogConstants.separator;
    }
}
