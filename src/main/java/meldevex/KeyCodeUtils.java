package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.simkeylite.entity.UKInfo;

public final class KeyCodeUtils {
    /**
     * Scans every SIM, and the last entry whose simId equals i wins. Only slot 0 falls back to the
     * serial number, and that can still give "".
     */
    public static String getKeyCode(Context context, int i) {
        String str = "";
        for (SimInfo simInfo : PhoneInfoUtil.getSimInfoList(context)) {
            if (i == simInfo.simId) {
                str = buildPrefixed04(simInfo.iccId);
            }
        }
        boolean z = true;
        if (StrUtil.isEmpty(str) || str.length() < 3) {
            z = false;
        }
        if (!z && i == 0) {
            return buildPrefixed04(PhoneInfoUtil.getSimSerialNumber2(context));
        }
        return str;
    }

    /**
     * Builds "08" + serial + "|" + iccid, so serial "AB" and iccid "12" give "08AB|12". A null
     * info gives "".
     */
    public static String buildDeviceKey(UKInfo uKInfo) {
        if (uKInfo == null) {
            return "";
        }
        String str = uKInfo.serialNumber;
        if (StrUtil.isEmpty(str)) {
            // An empty serial becomes sixteen zeros.
            str = "0000000000000000";
        }
        String str2 = uKInfo.iccid;
        String str3 = "08";
        if (StrUtil.isEmpty(str2)) {
            str2 = "00000000000000000000";
        }
        return StringUtils2.concat(new String[]{str3, str, "|", str2});
    }

    /**
     * Empty input returns "" rather than a bare "04" prefix. The 06 and 01 variants below do the
     * same.
     */
    public static String buildPrefixed04(String str) {
        if (StrUtil.isEmpty(str)) {
            return "";
        }
        return StringUtils2.concat(new String[]{"04", str});
    }

    public static String buildPrefixed06(String str) {
        if (StrUtil.isEmpty(str)) {
            return "";
        }
        return StringUtils2.concat(new String[]{"06", str});
    }

    public static String buildPrefixed01(String str) {
        if (StrUtil.isEmpty(str)) {
            return "";
        }
        return StringUtils2.concat(new String[]{"01", str});
    }
}
