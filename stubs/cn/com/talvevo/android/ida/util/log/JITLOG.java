// Stand-in for cn.com.talvevo.android.ida.util.log.JITLOG (the vendor PKI SDK's log, not served):
// MessageFormat lines ("{0}") to the Android log while isLog is set.
package cn.com.talvevo.android.ida.util.log;

import android.util.Log;

import java.text.MessageFormat;

public final class JITLOG {

    public static boolean isLog = false;

    private JITLOG() {
    }

    public static void LOG(String pattern, Object... args) {
        if (isLog) {
            Log.i("JITLOG", args.length == 0 ? pattern : MessageFormat.format(pattern, args));
        }
    }
}
