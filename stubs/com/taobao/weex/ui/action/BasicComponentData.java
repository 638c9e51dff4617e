// Stand-in for the Weex SDK's com.taobao.weex.ui.action.BasicComponentData (Weex is not served): a
// component's reference and attributes, as WXSDKInstance.createComponent hands them over.
package com.taobao.weex.ui.action;

import java.util.HashMap;
import java.util.Map;

public class BasicComponentData {
    private final String mRef;
    private final Map<String, Object> mAttrs;

    public BasicComponentData(String ref, Map<String, Object> attrs) {
        mRef = ref;
        mAttrs = attrs == null ? new HashMap<>() : attrs;
    }

    public String getRef() {
        return mRef;
    }

    public Map<String, Object> getAttrs() {
        return mAttrs;
    }
}
