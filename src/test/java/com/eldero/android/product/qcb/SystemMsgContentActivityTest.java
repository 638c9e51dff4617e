/*
 * Checks SystemMsgContentActivity with and without a message. A message bean is parsed with Gson
 * from JSON shaped like the message centre's list and handed to SystemMsgContentActivity.intent
 * from a plain host activity. The intent that call starts is captured and used to build the real
 * activity, which shows the appName "其他" as the title "系统消息". Built without extras, the activity
 * hides its scrolling content and shows its no-data view.
 */
package com.eldero.android.product.qcb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.product.R;
import com.eldero.android.product.qcb.activity.SystemMsgContentActivity;
import com.eldero.android.product.qcb.bean.MsgCenterSubsribeBean;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A subscribed message opened from the message centre: SystemMsgContentActivity shows the message it
 * is handed ("其他" as 系统消息), and its empty view when opened without one.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMsgContentActivityTest {

    @Before
    public void setUp() {
        // The utilities are initialised with the Robolectric application before any activity here
        // is built.
        UtilsInit.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void messageHandedOverIsShown() {
        MsgCenterSubsribeBean page = new Gson().fromJson("{\"data\":[{\"iid\":\"am-9\",\"appName\":\"其他\","
                + "\"title\":\"系统升级\",\"content\":\"今晚维护\",\"sendTime\":\"2026-12-01 08:00:00\",\"isRead\":0}]}",
                MsgCenterSubsribeBean.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // intent() starts the activity itself and returns nothing the test uses, so the started
        // intent is read back from the host's shadow.
        SystemMsgContentActivity.intent(host, page.getData().get(0));
        Intent opened = shadowOf(host).getNextStartedActivity();

        Activity shown = Robolectric.buildActivity(SystemMsgContentActivity.class, opened).setup().get();

        assertEquals("系统消息", text(shown, R.id.tv_title));
        assertEquals("系统升级", text(shown, R.id.tv_name));
        assertEquals("今晚维护", text(shown, R.id.tv_content));
        assertEquals("2026-12-01 08:00:00", text(shown, R.id.tv_time));

        // Built with no message extra, the activity falls back to its empty state.
        Activity empty = Robolectric.buildActivity(SystemMsgContentActivity.class).setup().get();
        assertEquals(View.GONE, empty.findViewById(R.id.scroll_layout).getVisibility());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.nodata_exp).getVisibility());
    }

    /**
     * Assumes the view with that id is a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
