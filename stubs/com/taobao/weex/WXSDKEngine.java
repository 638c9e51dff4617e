// Stand-in for the Weex SDK's com.taobao.weex.WXSDKEngine (Weex is not served; the real one starts a
// native JS engine). This plain host keeps the registry of modules and component tags that
// WXSDKInstance consults when a page calls a module or places a component.
package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.appfram.storage.DefaultWXStorage;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;
import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.SimpleComponentHolder;
import com.taobao.weex.ui.component.WXComponent;

import java.util.HashMap;
import java.util.Map;

public class WXSDKEngine {
    private static final Map<String, Class<? extends WXModule>> sModules = new HashMap<>();
    private static final Map<String, SimpleComponentHolder> sComponents = new HashMap<>();
    private static final Map<String, String> sCustomOptions = new HashMap<>();
    private static Application sApplication;
    private static InitConfig sConfig;
    private static IWXStorageAdapter sStorageAdapter;

    /** Options the real engine hands to every page's JS environment; kept here for pages. */
    public static synchronized void addCustomOptions(String key, String value) {
        sCustomOptions.put(key, value);
    }

    public static synchronized void initialize(Application application, InitConfig config) {
        sApplication = application;
        sConfig = config;
    }

    static synchronized boolean isInitialized() {
        return sApplication != null;
    }

    public static synchronized void registerModule(String moduleName, Class<? extends WXModule> moduleClass) throws WXException {
        if (moduleName == null || moduleName.isEmpty() || moduleClass == null) {
            throw new WXException("registerModule: name and class are required (name: " + moduleName + ")");
        }
        sModules.put(moduleName, moduleClass);
    }

    public static boolean registerComponent(String type, Class<? extends WXComponent> clazz) throws WXException {
        return registerComponent(type, clazz, false);
    }

    /** appendTree only changes how the real renderer lays out children; the plain host ignores it. */
    public static boolean registerComponent(String type, Class<? extends WXComponent> clazz, boolean appendTree) throws WXException {
        if (clazz == null) {
            throw new WXException("registerComponent: no class for \"" + type + "\"");
        }
        return registerComponent(new SimpleComponentHolder(clazz), appendTree, type);
    }

    public static synchronized boolean registerComponent(SimpleComponentHolder holder, boolean appendTree, String... names) throws WXException {
        if (holder == null || names == null || names.length == 0) {
            throw new WXException("registerComponent: a holder and at least one tag are required");
        }
        for (String name : names) {
            if (name == null || name.isEmpty()) {
                throw new WXException("registerComponent: empty tag");
            }
        }
        for (String name : names) {
            sComponents.put(name, holder);
        }
        return true;
    }

    /** The storage behind pages; null until initialize gives the host an application. */
    public static synchronized IWXStorageAdapter getIWXStorageAdapter() {
        if (sStorageAdapter == null && sApplication != null) {
            sStorageAdapter = new DefaultWXStorage(sApplication);
        }
        return sStorageAdapter;
    }

    static synchronized Class<? extends WXModule> getModuleClass(String moduleName) {
        return sModules.get(moduleName);
    }

    static synchronized SimpleComponentHolder getComponentHolder(String type) {
        return sComponents.get(type);
    }
}
