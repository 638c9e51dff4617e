// Stand-in for the Weex SDK's com.taobao.weex.ui.component.NestedContainer (Weex is not served): the
// container of a nested page, only passed to WXSDKInstance.NestedInstanceInterceptor. The plain host
// has no embed component, so it creates none.
package com.taobao.weex.ui.component;

public interface NestedContainer {
}
