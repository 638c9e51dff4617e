package com.eldero.android.product.qcb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.complat.http.ServerRedirect;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListTestSupport;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.qcb.activity.CardActivity;
import com.eldero.android.product.qcb.activity.CollectActivity;
import com.eldero.android.product.qcb.activity.QCBWebViewActivity;
import com.eldero.android.product.qcb.activity.WeatherWarningContentActivity;
import com.eldero.android.product.qcb.activity.WeatherWarningListActivity;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.eldero.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** qcb screens against the server stand-in: a matter's collect switch, the card gate, weather warnings. */
@RunWith(RobolectricTestRunner.class)
public class QcbScreensTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ListTestSupport.initApp();
        server = StubServer.start().useForApp();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerRedirect.PROPERTY);
    }

    private static void login() {
        SPUtils.init().put("login_type", "1");
        UserInfoBean user = new UserInfoBean();
        user.setType("1");
        user.setUsertype("1");
        user.setUuid("u7");
        user.setName("zhangsan");
        user.setLoginname("zhangsan");
        new UserModel().saveUserInfo(user);
    }

    @Test
    public void matterCollectedOnItsPageIsListedThenUncollected() throws Exception {
        login();
        Intent page = new Intent(app, QCBWebViewActivity.class).putExtra(QCBWebViewActivity.URL, "https://pages.test/matter.html")
                .putExtra(QCBWebViewActivity.TITLE, "居住证办理").putExtra(QCBWebViewActivity.TOP_TYPE, "2").putExtra("ROW_GUID", "g1");
        QCBWebViewActivity matter = Robolectric.buildActivity(QCBWebViewActivity.class, page).setup().get();
        TextView collect = matter.findViewById(R.id.collect);
        ListTestSupport.await(() -> matter.getString(R.string.un_collect).contentEquals(collect.getText()));
        assertEquals(matter.getString(R.string.un_collect), collect.getText().toString());

        collect.performClick();
        ListTestSupport.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(matter.getString(R.string.collect), collect.getText().toString());
        assertEquals("事项（1）", collectedMatters("事项（1）").getText().toString());

        collect.performClick();
        ListTestSupport.await(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("事项（0）", collectedMatters("事项（0）").getText().toString());
    }

    /** The matter tab of the collect screen once it shows the expected count (or the wait ends). */
    private TextView collectedMatters(String expected) throws Exception {
        CollectActivity list = Robolectric.buildActivity(CollectActivity.class).setup().get();
        TextView tab = list.findViewById(R.id.matter);
        ListTestSupport.await(() -> expected.contentEquals(tab.getText()));
        return tab;
    }

    @Test
    public void cardAppsAskForLoginFirst() {
        CardActivity card = Robolectric.buildActivity(CardActivity.class, new Intent(app, CardActivity.class).putExtra("resourceId", "c1")).setup().get();
        assertTrue(card.isFinishing());
        assertEquals(WXPageActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void currentWarningsAreListedAndOneOpens() throws Exception {
        WeatherWarningListActivity list = Robolectric.buildActivity(WeatherWarningListActivity.class).setup().get();
        RecyclerView items = list.findViewById(R.id.recyclerview);
        ListTestSupport.await(() -> items.getAdapter().getItemCount() > 0);
        assertEquals(1, items.getAdapter().getItemCount());
        items.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 480, 800);
        items.getChildAt(0).performClick();

        Intent opened = shadowOf(list).getNextStartedActivity();
        Activity content = Robolectric.buildActivity(WeatherWarningContentActivity.class, opened).setup().get();
        assertEquals("发布单位：市气象台", text(content, R.id.tv_source));
        assertEquals("2026年12月17日08时发布", text(content, R.id.tv_time));
        assertEquals("市气象台发布大风蓝色预警", text(content, R.id.tv_content));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
