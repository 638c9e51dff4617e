// Stand-in for the Weex SDK's com.taobao.weex.ui.component.WXComponent (Weex is not served): a native
// view that a page places by its tag. WXSDKInstance.createComponent builds it from the registry; its
// view comes from initComponentHostView on first getHostView.
package com.taobao.weex.ui.component;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;

import java.util.Map;

public abstract class WXComponent<T extends View> {
    private final WXSDKInstance mInstance;
    private final BasicComponentData mData;
    private T mHost;

    /** The int is the real SDK's render type; the plain host renders one way and ignores it. */
    public WXComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        this(instance, parent, basicComponentData);
    }

    public WXComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        mInstance = instance;
        mData = basicComponentData;
    }

    protected abstract T initComponentHostView(Context context);

    public T getHostView() {
        if (mHost == null) {
            mHost = initComponentHostView(mInstance.getContext());
        }
        return mHost;
    }

    public String getRef() {
        return mData.getRef();
    }

    public Map<String, Object> getAttrs() {
        return mData.getAttrs();
    }

    /** Sends an event to the page. No JS engine listens here, so it is logged. */
    public void fireEvent(String type, Map<String, Object> params) {
        Log.d("WXComponent", "event " + type + " from " + getRef() + ": " + params);
    }

    public void onActivityDestroy() {
    }

    public void destroy() {
    }
}
