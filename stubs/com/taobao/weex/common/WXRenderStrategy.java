// Stand-in for the Weex SDK's com.taobao.weex.common.WXRenderStrategy (Weex is not served): the
// render mode passed to WXSDKInstance.renderByUrl; the plain host renders the same way for both.
package com.taobao.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC,
    APPEND_ONCE
}
