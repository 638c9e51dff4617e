/*
 * Starts WXPageActivity from an intent whose data URI is a JSON object holding WeexBundle and
 * WeexTitle, then idles the main looper so rendering finishes. The rendered page is read back as a
 * single TextView nested two levels inside the container, holding the URL that was rendered. The
 * title, loading image and error views are checked by id. A pop through the navigator module
 * finishes only the top page.
 */
package com.eldero.android.weexlib.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.weexlib.R;
import com.taobao.weex.WXSDKInstance;


import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** WXPageActivity: the page URL and title from its JSON data, rendered by the Weex host. */
@RunWith(RobolectricTestRunner.class)
public class WXPageActivityTest {

    private static ActivityController<WXPageActivity> open(String url, String title) throws Exception {
        JSONObject params = new JSONObject();
        params.put("WeexBundle", url);
        params.put("WeexTitle", title);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPageActivity.class);
        // The JSON text itself is the data URI; the activity reads the bundle URL and title from
        // it.
        intent.setData(Uri.parse(params.toString()));
        ActivityController<WXPageActivity> controller = Robolectric.buildActivity(WXPageActivity.class, intent).setup();
        // Idles the main looper so posted render work has run before the test looks at the views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static String pageText(WXPageActivity activity) {
        ViewGroup container = activity.findViewById(R.id.container);
        assertEquals(1, container.getChildCount());
        // The container holds one child, whose first child is the rendered view; in these tests
        // that view is a TextView showing the rendered URL.
        View page = ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        return ((TextView) page).getText().toString();
    }

    @Test
    public void rendersItsUrlUnderItsTitle() throws Exception {
        WXPageActivity activity = open("https://pages.example/app/views/home/index.js", "办事大厅").get();

        assertEquals("https://pages.example/app/views/home/index.js", pageText(activity));
        assertEquals("办事大厅", ((TextView) activity.findViewById(R.id.weex_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.image_loading).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.expection_limit).getVisibility());
    }

    @Test
    public void wxTplParameterNamesThePageRendered() throws Exception {
        // With a _wx_tpl query parameter, the page rendered is the URL in that parameter, not the
        // .html address.
        WXPageActivity activity = open("https://pages.example/app/page.html?_wx_tpl=https://pages.example/app/tpl.js", "").get();
        assertEquals("https://pages.example/app/tpl.js", pageText(activity));
    }

    @Test
    public void navigatorPopClosesThePageOnTop() throws Exception {
        WXPageActivity first = open("https://pages.example/app/views/list/index.js", "列表").get();
        WXPageActivity second = open("https://pages.example/app/views/detail/index.js", "详情").get();

        // A new instance on the second activity is enough for navigator pop to finish that
        // activity, while the first one stays open.
        new WXSDKInstance(second).callModuleMethod("navigator", "pop", "[{}]", data -> { });

        assertTrue(second.isFinishing());
        assertFalse(first.isFinishing());
        // Back on the top page then finishes the page below, as the next line asserts.
        second.onBackPressed();
        assertTrue(first.isFinishing());
    }
}
