/*
 * Builds key identifiers by putting a type prefix before SIM or key data: "04" before an ICCID or
 * SIM serial, "06" or "01" before any given text, and "08" before a key serial and ICCID joined by
 * "|". Each prefix helper returns "" for empty input rather than a bare prefix.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.simkeylite.entity.UKInfo;

public final class KeyCodeUtils {
    /**
     * Scans every SIM, and the last entry with a matching simId wins. Only slot 0 falls back to the
     * serial number, and that can still give "".
     */
    public static String getKeyCode(Context context, int simId) {
        String keyCode = "";
        for (SimInfo simInfo : PhoneInfoUtil.getSimInfoList(context)) {
            if (simId == simInfo.simId) {
                keyCode = buildPrefixed04(simInfo.iccId);
            }
        }
        boolean valid = true;
        // Because buildPrefixed04 gives either "" or at least three characters, this test fails
        // only when the last matching SIM had a non-empty ICCID.
        if (StrUtil.isEmpty(keyCode) || keyCode.length() < 3) {
            valid = false;
        }
        if (!valid && simId == 0) {
            return buildPrefixed04(PhoneInfoUtil.getSimSerialNumber2(context));
        }
        return keyCode;
    }

    public static String buildDeviceKey(UKInfo uKInfo) {
        if (uKInfo == null) {
            return "";
        }
        // An empty serial or ICCID becomes a zero filler of 16 or 20 characters; for example,
        // serial "AB" with no ICCID gives "08AB|" followed by twenty zeros.
        String serialNumber = uKInfo.serialNumber;
        if (StrUtil.isEmpty(serialNumber)) {
            serialNumber = "0000000000000000";
        }
        String iccid = uKInfo.iccid;
        String keyType = "08";
        if (StrUtil.isEmpty(iccid)) {
            iccid = "00000000000000000000";
        }
        return StringUtils2.concat(new String[]{keyType, serialNumber, "|", iccid});
    }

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
