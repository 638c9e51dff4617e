/*
 * Reads the SIM operator code from the system telephony service, turning a missing service or a
 * null answer into an empty string; it needs UtilsInit.init to have run first.
 */
package com.eldero.android.complat.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * SIM information.
 */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    /** The SIM operator's MCC+MNC, e.g. "46000"; "" without a SIM. */
    public static String getSimOperatorCode() {
        TelephonyManager tm = (TelephonyManager) UtilsInit.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        // A null service and a null operator string both end up as "".
        String code = tm == null ? null : tm.getSimOperator();
        return code == null ? "" : code;
    }
}
