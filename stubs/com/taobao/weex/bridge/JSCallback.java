// Stand-in for the Weex SDK's com.taobao.weex.bridge.JSCallback (Weex is not served): the page's
// callback handed to a @JSMethod; the caller of WXSDKInstance.callModuleMethod supplies it.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);
}
