/*
 * Checks the Weex host's two entry points on Robolectric. callModuleMethod finds a module by its
 * registered name and a @JSMethod by method name, and turns a JSON argument array into Java
 * parameters. renderByUrl reports its progress to an IWXRenderListener. setUp initializes the
 * engine and registers GreetModule as "greeter" before making the instance, so every test can call
 * it.
 */
package com.taobao.weex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXRenderStrategy;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The plain Weex host: a page calls a registered module by name, and renders its URL. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeexHostTest {

    /** Test-only module: answers with the name from its JSON argument, repeated, and its page's package. */
    public static class GreetModule extends WXModule {
        @JSMethod
        public void greet(String param, int times, JSCallback callback) throws JSONException {
            String name = new JSONObject(param).getString("name");
            StringBuilder text = new StringBuilder();
            // With times 2 this builds "hi <name> hi <name> " and trim drops the last space; times
            // of zero or less give an empty text.
            for (int i = 0; i < times; i++) {
                text.append("hi ").append(name).append(' ');
            }
            Map<String, Object> answer = new HashMap<>();
            answer.put("text", text.toString().trim());
            // mWXSDKInstance is the instance the call came through, so the package shows the
            // module is bound to its calling page.
            answer.put("package", mWXSDKInstance.getContext().getPackageName());
            callback.invoke(answer);
        }
    }

    private WXSDKInstance instance;

    @Before
    public void setUp() throws WXException {
        Application app = RuntimeEnvironment.getApplication();
        WXSDKEngine.initialize(app, new InitConfig.Builder().build());
        WXSDKEngine.registerModule("greeter", GreetModule.class);
        instance = new WXSDKInstance(app);
    }

    @Test
    public void pageCallsRegisteredModuleAndCallbackGetsAnswer() throws WXException {
        List<Object> answers = new ArrayList<>();
        // The Java escapes make an array holding the string {"name":...} and the number 2. The
        // answer is checked with no looper idle, so the callback has already run when
        // callModuleMethod returns.
        instance.callModuleMethod("greeter", "greet", "[\"{\\\"name\\\":\\\"Ann\\\"}\", 2]", answers::add);

        assertEquals(1, answers.size());
        Map<?, ?> answer = (Map<?, ?>) answers.get(0);
        assertEquals("hi Ann hi Ann", answer.get("text"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), answer.get("package"));
    }

    @Test
    public void callsToUnregisteredNamesFail() {
        // Unknown module and unknown method names throw WXException from the call itself rather
        // than reaching the callback.
        WXException noModule = assertThrows(WXException.class,
                () -> instance.callModuleMethod("nothing", "greet", "[]", data -> { }));
        assertTrue(noModule.getMessage(), noModule.getMessage().contains("no module registered as \"nothing\""));

        WXException noMethod = assertThrows(WXException.class,
                () -> instance.callModuleMethod("greeter", "wave", "[]", data -> { }));
        assertTrue(noMethod.getMessage(), noMethod.getMessage().contains("no @JSMethod \"wave\""));
    }

    @Test
    public void renderingUrlGivesViewAndCallsListener() {
        RecordingListener listener = new RecordingListener();
        instance.registerRenderListener(listener);

        instance.renderByUrl("page", "http://localhost/pages/index.js", null, null, WXRenderStrategy.APPEND_ASYNC);
        // Idling the main looper lets posted rendering work and listener calls run before the
        // events are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[created, success]", listener.events.toString());
        // The created view wraps a TextView that shows the rendered URL.
        TextView page = (TextView) ((ViewGroup) listener.view).getChildAt(0);
        assertEquals("http://localhost/pages/index.js", page.getText().toString());

        listener.events.clear();
        // An empty URL reports only an exception with code wx_bundle_url_empty, with no created or
        // success event.
        instance.renderByUrl("page", "", null, null, WXRenderStrategy.APPEND_ASYNC);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[exception wx_bundle_url_empty]", listener.events.toString());
    }

    /**
     * Records each callback in order as a short string so a test can compare the whole sequence at
     * once; view keeps the last created view.
     */
    private static class RecordingListener implements IWXRenderListener {
        final List<String> events = new ArrayList<>();
        View view;

        @Override
        public void onViewCreated(WXSDKInstance instance, View view) {
            this.view = view;
            events.add("created");
        }

        @Override
        public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
            events.add("success");
        }

        @Override
        public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
            events.add("refresh");
        }

        @Override
        public void onException(WXSDKInstance instance, String errCode, String msg) {
            events.add("exception " + errCode);
        }
    }
}
