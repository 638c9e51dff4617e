/*
 * Reads device, SIM and app details from Android Build fields, the telephony service, the package
 * manager and a content provider. Methods that call system services catch any exception, log most
 * of them, and return a fallback such as an empty string, an empty list or "unknown"; isDebuggable
 * has no such guard.
 */
package meldevex;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

public final class PhoneInfoUtil {
    public static String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        return StrUtil.isEmpty(manufacturer) ? "" : manufacturer;
    }

    /**
     * Returns the telephony value as it comes, so it may be null; only exceptions, such as a
     * SecurityException without phone-state permission, become an empty string.
     */
    public static String getSimSerialNumber2(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager.getSimSerialNumber();
        } catch (Exception e) {
            LogUtil.warnWithCause("PhoneInfoUtil", "error", e);
            return "";
        }
    }

    /**
     * 获取指定应用签名证书的SHA1指纹
     */
    public static String getAppSha1(Context context, String pkgName) {
        // Gives an empty string for a null or empty package name or a null context, before any
        // lookup.
        if (pkgName == null || pkgName.equals("") || context == null) {
            return "";
        }
        try {
            // 包管理操作管理类
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            // Only the first signing certificate is fingerprinted; a package that is not installed
            // throws NameNotFoundException, which the catch turns into an empty string.
            byte[] cert = signatures[0].toByteArray();
            byte[] sha256Fp = HashUtil.digest(cert, "SHA1");
            // A SHA-1 digest is 20 bytes, hex-encoded here with ":" as the separator argument.
            return HexUtils3.toHex(sha256Fp, ":");
        } catch (Exception e) {
            LogUtil.warnWithCause("getAppSHA256", e.getMessage(), e);
            return "";
        }
    }

    public static String getModel() {
        String model = Build.MODEL;
        return StrUtil.isEmpty(model) ? "" : model;
    }


    public static String getSubscriberId2(Context context) {
        try {
            TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = mTelephonyMgr.getSubscriberId();
            // Unlike getSimSerialNumber2, a null subscriber id is mapped to an empty string.
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            LogUtil.warnWithCause("PhoneInfoUtil", "error", e);
            return "";
        }
    }

    public static String getOsVersion() {
        String easyOsVersion = Build.VERSION.RELEASE;
        return StrUtil.isEmpty(easyOsVersion) ? "" : easyOsVersion;
    }

    public static String getPackageName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            return context.getPackageName();
        } catch (Exception e) {
            LogUtil.warnWithCause("", e.getMessage(), e);
            return "";
        }
    }

    /**
     * Queries the telephony siminfo content provider for rows with sim_id >= 0 and maps icc_id,
     * display_name, sim_id and number into SimInfo objects.
     */
    public static List<SimInfo> getSimInfoList(Context context) {
        List<SimInfo> simInfoList = new ArrayList<>();
        try {
            Uri uri = Uri.parse("content://telephony/siminfo");
            Cursor cursor = context.getContentResolver().query(uri, new String[]{
                    "_id",
                    "sim_id",
                    "icc_id",
                    "display_name",
                    "number"
            }, "sim_id >= 0", null, null);
            try {
                // A null cursor yields an empty list; the cursor is closed in finally whether or
                // not a row fails.
                while (cursor != null && cursor.moveToNext()) {
                    String iccid = cursor.getString(cursor.getColumnIndex("icc_id"));
                    String displayName = cursor.getString(cursor.getColumnIndex("display_name"));
                    int simId = cursor.getInt(cursor.getColumnIndex("sim_id"));
                    int slotId = cursor.getInt(cursor.getColumnIndex("_id"));
                    String number = cursor.getString(cursor.getColumnIndex("number"));
                    SimInfo simInfo = new SimInfo();
                    simInfo.iccId = iccid;
                    simInfo.simId = simId;
                    simInfo.displayName = displayName;
                    simInfo.number = number;
                    simInfoList.add(simInfo);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            // Errors are logged and swallowed, so rows read before a failure are still returned.
            LogUtil.warnWithCause("", e.getMessage(), e);
        }
        return simInfoList;
    }

    public static String getVersionName(Context ctx) {
        try {
            PackageManager manager = ctx.getPackageManager();

            PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);

            return info.versionName;
        } catch (Exception e) {

            // Any lookup failure returns the literal unknown rather than null or empty.
            return "unknown";
        }

    }


    public static boolean isDebuggable(Context ctx) {
        // Tests the FLAG_DEBUGGABLE bit of this app's ApplicationInfo flags; a null context
        // throws.
        return (0 != (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }
}
