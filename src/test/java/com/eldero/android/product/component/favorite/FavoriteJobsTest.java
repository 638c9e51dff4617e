/*
 * Checks favourites against a stub server. Collect, isCollected and cancelCollect requests are
 * built by FavoriteModel and sent through JPaaSRequest, each answer awaited in turn.
 * FavoritePresenter then reads the list into a fake view, waited on with ServerAnswer.idleUntil. A
 * second test saves a user and checks that FavoriteActivity shows the collected article's title.
 */
package com.eldero.android.product.component.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.ServerRedirect;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListTestSupport;
import com.eldero.android.product.component.ServerAnswer;
import com.eldero.android.product.component.favorite.activity.FavoriteActivity;
import com.eldero.android.product.component.favorite.contract.FavoriteContract;
import com.eldero.android.product.component.favorite.presenter.FavoritePresenter;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.qcb.bean.MatterCollectBean;
import com.eldero.stub.server.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FavoriteJobsTest {
    /**
     * The same base address goes to HttpUtils and to ConstantNew in setUp.
     */
    private static final String BASE = "https://app.gov-portal.example/jmas-jimp-server/";
    private StubServer server;
    private final FavoriteModel model = new FavoriteModel();

    /** The favourites screen as FavoritePresenter drives it. */
    static class Screen implements FavoriteContract.View {
        List<InfoBean> list;
        boolean empty;

        @Override
        public void showList(List<InfoBean> data) {
            list = data;
        }

        @Override
        public void showEmptyView() {
            empty = true;
        }

        @Override
        public void showMatter(List<MatterCollectBean.MatterBean> data) {
        }

        @Override
        public void showEmptyMatterView() {
        }

        @Override
        public void setPresenter() {
        }

        @Override
        public void toastMessage(String message) {
        }
    }

    @Before
    public void setUp() throws Exception {
        HttpUtils.getInstance().setBaseUrl(BASE);
        ConstantNew.init(BASE, null, null, null, null);
        server = StubServer.start().useForApp();
    }

    @After
    public void tearDown() {
        server.stop();
        // Clears a JVM-wide property so the redirect does not reach later tests.
        System.clearProperty(ServerRedirect.PROPERTY);
    }

    /**
     * Posts one interface call, blocks until the answer arrives and parses its data as JSON; a
     * reply that is not JSON fails the test.
     */
    private JSONObject post(String interfaceId, Map<String, String> params) throws Exception {
        ServerAnswer answer = new ServerAnswer();
        JPaaSRequest.post("jmportalnzjk", interfaceId, params, answer);
        return new JSONObject(answer.await().data);
    }

    /**
     * Builds a new presenter and screen on every call, so a second call shows the server's current
     * state and not the earlier result. The wait ends on either outcome, a delivered list or the
     * empty view.
     */
    private Screen favourites() throws Exception {
        Screen screen = new Screen();
        FavoritePresenter presenter = new FavoritePresenter();
        presenter.attachView(screen);
        presenter.requestInfoList("u1");
        ServerAnswer.idleUntil(() -> screen.list != null || screen.empty);
        return screen;
    }

    @Test
    public void favouriteAddedIsListedThenRemoved() throws Exception {
        // The user id "u1", info id "1001" and type "2" must match those in the isCollected and
        // cancelCollect calls for the checks to refer to this favourite.
        assertEquals("true", post("collect", model.requestCollect("u1", "zhangsan", "zhangsan", "13800000000", "1001", "市政务服务中心延长周末办理时间", "2")).getString("result"));
        assertEquals("true", post("isCollected", model.requestIsCollect("u1", "1001", "2")).getString("result"));

        Screen screen = favourites();
        assertEquals(1, screen.list.size());
        assertEquals("1001", screen.list.get(0).getInfoId());
        assertEquals("市政务服务中心延长周末办理时间", screen.list.get(0).getInfotitle());
        assertEquals("r01", screen.list.get(0).getResourceId());

        assertEquals("true", post("cancelCollect", model.requestCancelCollect("u1", "1001", "2")).getString("result"));
        assertEquals("false", post("isCollected", model.requestIsCollect("u1", "1001", "2")).getString("result"));
        // Reloaded after the cancel to see the server's current list.
        screen = favourites();
        // With nothing collected, showList is never called and only the empty view is shown.
        assertNull(screen.list);
        assertTrue(screen.empty);
    }

    /** The favourites screen of the logged-in user shows a collected article's row with its title. */
    @Test
    public void favouritesScreenShowsTheCollectedArticle() throws Exception {
        // The saved user's uuid "u1" is the user id the favourite is collected under, so the
        // screen of this logged-in user finds it.
        UserInfoBean user = new UserInfoBean();
        user.setType("0");
        user.setLoginname("zhangsan");
        user.setUuid("u1");
        new UserModel().saveUserInfo(user);
        post("collect", model.requestCollect("u1", "zhangsan", "zhangsan", "13800000000", "1001", "市政务服务中心延长周末办理时间", "2"));

        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.infolist);
        // Polls for an adapter holding more than one row, because the list loads after setup
        // returns.
        ListTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        // Makes the list view create its child rows, so withText can find the title among them.
        shadowOf(list).populateItems();
        assertNotNull(ListTestSupport.withText(list, "市政务服务中心延长周末办理时间"));
    }
}
