// Stand-in for the Weex SDK's com.taobao.weex.common.WXModule (Weex is not served): base of a
// native module. WXSDKInstance creates one per registered name and sets mWXSDKInstance.
package com.taobao.weex.common;

import android.content.Intent;

import com.taobao.weex.WXSDKInstance;

public class WXModule {
    public WXSDKInstance mWXSDKInstance;

    /** Forwarded by WXSDKInstance.onActivityResult. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Forwarded by WXSDKInstance.onActivityDestroy. */
    public void onActivityDestroy() {
    }
}
