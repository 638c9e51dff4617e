// Stand-in for the Weex SDK's com.taobao.weex.WXSDKInstance (Weex is not served): one page. The plain
// host runs no JS: renderByUrl gives a plain view naming the page and tells the render listener;
// callModuleMethod / callComponentMethod are the page's JS bridge into registered native code.
package com.taobao.weex;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.bridge.JSMethodInvoker;
import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.ui.SimpleComponentHolder;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.NestedContainer;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WXSDKInstance {
    /** Local broadcast that asks page containers to render their page again. */
    public static final String ACTION_DEBUG_INSTANCE_REFRESH = "action_debug_instance_refresh";

    public interface NestedInstanceInterceptor {
        void onCreateNestInstance(WXSDKInstance instance, NestedContainer container);
    }

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, WXModule> mModules = new LinkedHashMap<>();
    private final Map<String, WXComponent> mComponents = new LinkedHashMap<>();
    private IWXRenderListener mRenderListener;
    private NestedInstanceInterceptor mNestedInstanceInterceptor;
    private boolean mDestroyed;

    public WXSDKInstance(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        mRenderListener = listener;
    }

    /** Kept for nested pages; the plain host has no embed component that would create one. */
    public void setNestedInstanceInterceptor(NestedInstanceInterceptor interceptor) {
        mNestedInstanceInterceptor = interceptor;
    }

    /**
     * Renders the page at url on the main thread, after the caller returns: the listener gets
     * onViewCreated with a plain view showing the URL, then onRenderSuccess; or onException when the
     * URL is empty or the engine was never initialized.
     */
    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
        mMainHandler.post(() -> {
            IWXRenderListener listener = mRenderListener;
            if (mDestroyed || listener == null) {
                return;
            }
            if (!WXSDKEngine.isInitialized()) {
                listener.onException(this, "wx_sdk_not_initialized", "WXSDKEngine.initialize was not called");
                return;
            }
            if (TextUtils.isEmpty(url)) {
                listener.onException(this, "wx_bundle_url_empty", "no page URL to render");
                return;
            }
            FrameLayout root = new FrameLayout(mContext);
            TextView page = new TextView(mContext);
            page.setText(url);
            root.addView(page);
            listener.onViewCreated(this, root);
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            listener.onRenderSuccess(this, metrics.widthPixels, metrics.heightPixels);
        });
    }

    /**
     * Calls method of the module registered as module, with the page's JSON arguments and callbacks
     * (see JSMethodInvoker). The instance creates each module once, on its first call.
     */
    public Object callModuleMethod(String module, String method, String jsonArgs, JSCallback... callbacks) throws WXException {
        return JSMethodInvoker.invoke(getModule(module), method, jsonArgs, callbacks);
    }

    private WXModule getModule(String name) throws WXException {
        WXModule module = mModules.get(name);
        if (module != null) {
            return module;
        }
        Class<? extends WXModule> moduleClass = WXSDKEngine.getModuleClass(name);
        if (moduleClass == null) {
            throw new WXException("no module registered as \"" + name + "\"");
        }
        try {
            module = moduleClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new WXException("module \"" + name + "\" (" + moduleClass.getName() + ") cannot be created", e);
        }
        module.mWXSDKInstance = this;
        mModules.put(name, module);
        return module;
    }

    /** Places a component of a registered tag, under parent when given, as a page's markup does. */
    public WXComponent createComponent(String type, String ref, Map<String, Object> attrs, WXVContainer parent) throws WXException {
        SimpleComponentHolder holder = WXSDKEngine.getComponentHolder(type);
        if (holder == null) {
            throw new WXException("no component registered as \"" + type + "\"");
        }
        WXComponent component;
        try {
            component = holder.createInstance(this, parent, new BasicComponentData(ref, attrs == null ? null : new HashMap<>(attrs)));
        } catch (ReflectiveOperationException e) {
            throw new WXException("component \"" + type + "\" cannot be created", e);
        }
        if (parent != null) {
            parent.addChild(component);
        }
        mComponents.put(ref, component);
        return component;
    }

    /** Calls a @JSMethod of the component placed as ref, as a page's JS does through its ref. */
    public Object callComponentMethod(String ref, String method, String jsonArgs, JSCallback... callbacks) throws WXException {
        WXComponent component = mComponents.get(ref);
        if (component == null) {
            throw new WXException("no component placed as \"" + ref + "\"");
        }
        return JSMethodInvoker.invoke(component, method, jsonArgs, callbacks);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (WXModule module : new ArrayList<>(mModules.values())) {
            module.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Ends the page: modules and components hear onActivityDestroy, components are destroyed. */
    public void onActivityDestroy() {
        mDestroyed = true;
        for (WXModule module : new ArrayList<>(mModules.values())) {
            module.onActivityDestroy();
        }
        List<WXComponent> components = new ArrayList<>(mComponents.values());
        for (WXComponent component : components) {
            component.onActivityDestroy();
            component.destroy();
        }
        mModules.clear();
        mComponents.clear();
    }
}
