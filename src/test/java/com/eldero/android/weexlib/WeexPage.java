package com.eldero.android.weexlib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A Weex page in tests: one page instance on an activity, calling the modules that the application
 * (QCBApplication, through ElderoWEEX.initWEEX) registers, as the page's JS does.
 */
public final class WeexPage {

    public final WXSDKInstance instance;
    public final List<Object> answers = new ArrayList<>();

    public WeexPage(Activity activity) {
        instance = new WXSDKInstance(activity);
    }

    /** Calls module.method with the JSON arguments; answers collect what the callback gets. */
    public void call(String module, String method, String jsonArgs) throws WXException {
        instance.callModuleMethod(module, method, jsonArgs, answers::add);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last answer, as the ElderoCallback map. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> last() {
        return (Map<String, Object>) answers.get(answers.size() - 1);
    }
}
