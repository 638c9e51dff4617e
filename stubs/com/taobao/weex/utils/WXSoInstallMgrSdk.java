// Stand-in for the Weex SDK's com.taobao.weex.utils.WXSoInstallMgrSdk (Weex is not served). The real
// SDK loads a native JS engine built for some CPUs only; this plain host is Java, so every CPU runs it.
package com.taobao.weex.utils;

public class WXSoInstallMgrSdk {
    public static boolean isCPUSupport() {
        return true;
    }
}
