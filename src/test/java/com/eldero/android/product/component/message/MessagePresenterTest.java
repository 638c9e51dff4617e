// Issue 14, to be moved to src/test/java once QCBApplication (read by UserModel) is in the build;
// it passes there (checked with QCBApplication present).
package com.eldero.android.product.component.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.product.component.message.setting.MsgSetting;
import com.eldero.android.product.component.message.setting.MsgSettingContract;
import com.eldero.android.product.component.message.setting.MsgSettingPresenter;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.stub.server.StubServer;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The message centre's presenters against the server stand-in, for a signed-in user: the user
 * message list, removing one, the system list, and a message subscription switched on. The
 * message screens are not in the build yet, so a recording view stands in for them.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagePresenterTest {

    private static final String BASE = "https://app.gov-portal.example/jmas-jimp-server/";

    private StubServer server;
    private RecordingView view;

    @Before
    public void setUp() throws Exception {
        UtilsInit.init(RuntimeEnvironment.getApplication());
        DbUtils.getInstance().init(RuntimeEnvironment.getApplication());
        HttpUtils.getInstance().setBaseUrl(BASE);
        ConstantNew.init(BASE, null, null, null, null);
        server = StubServer.start().useForApp();
        view = new RecordingView();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void signIn() {
        SPUtils.init().put("login_type", "1");
        UserInfoBean user = new UserInfoBean();
        user.setLoginname("13800000001");
        user.setName("张三");
        user.setMobile("13800000001");
        user.setType("1");
        new UserModel().saveUserInfo(user);
    }

    private MessagePresenter messagePresenter() {
        MessagePresenter presenter = new MessagePresenter();
        presenter.attachView(view);
        presenter.attachLifecycle(new Lifecycle<>(FragmentEvent.RESUME));
        return presenter;
    }

    @Test
    public void userMessagesAreListedAndOneRemoved() throws Exception {
        signIn();
        MessagePresenter presenter = messagePresenter();

        presenter.requestUserMsgList();
        await(() -> view.list != null);
        assertEquals(2, view.list.size());
        assertEquals("您的办件已受理", view.list.get(0).getMsgTitle());

        view.list = null;
        presenter.requestDeleteUserMsg("um-1");
        await(() -> view.list != null);

        assertEquals(1, view.list.size());
        assertEquals("um-2", view.list.get(0).getMsgId());
        assertEquals(1, DbUtils.getInstance().message().loadAll().size());
    }

    @Test
    public void withoutUserTheListAsksForLogin() {
        messagePresenter().requestUserMsgList();

        assertTrue(view.loginAsked);
    }

    @Test
    public void systemMessagesAreListed() throws Exception {
        messagePresenter().requestSystemMsgList();
        await(() -> view.list != null);

        assertEquals(2, view.list.size());
        assertEquals("系统升级公告", view.list.get(0).getMsgTitle());
        assertEquals("市政务服务中心", view.list.get(0).getSource());
    }

    @Test
    public void subscriptionSwitchedOnStaysOn() throws Exception {
        signIn();
        final List<MsgSetting>[] shown = new List[1];
        MsgSettingPresenter presenter = new MsgSettingPresenter();
        presenter.attachView(new MsgSettingContract.View() {
            @Override
            public void showRequestList(List<MsgSetting> list) {
                shown[0] = list;
            }

            @Override
            public void intentLogin() {
            }

            @Override
            public void setPresenter() {
            }

            @Override
            public void showEmptyView() {
            }

            @Override
            public void toastMessage(String message) {
            }
        });
        presenter.attachLifecycle(new Lifecycle<>(ActivityEvent.RESUME));

        presenter.requestSubmitStatus("gjj", "1");
        await(() -> shown[0] != null);

        assertEquals("gjj", shown[0].get(0).getAppcode());
        assertEquals("1", shown[0].get(0).getSubscriptionState());
        assertEquals("0", shown[0].get(1).getSubscriptionState());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static class Lifecycle<E> implements LifecycleProvider<E> {
        private final BehaviorSubject<E> events;

        Lifecycle(E start) {
            events = BehaviorSubject.createDefault(start);
        }

        @Override
        public Observable<E> lifecycle() {
            return events.hide();
        }

        @Override
        public <T> LifecycleTransformer<T> bindUntilEvent(E event) {
            return RxLifecycle.bindUntilEvent(events, event);
        }

        @Override
        public <T> LifecycleTransformer<T> bindToLifecycle() {
            return RxLifecycle.bind(events);
        }
    }

    private static class RecordingView implements MessageContract.View {
        List<Message> list;
        boolean loginAsked;

        @Override
        public void intentLogin() {
            loginAsked = true;
        }

        @Override
        public void showMessageList(List<Message> infoList) {
            list = new ArrayList<>(infoList);
        }

        @Override
        public void showMessageMore(List<Message> infoList) {
        }

        @Override
        public void showMessageError() {
        }

        @Override
        public void showMoreError() {
        }

        @Override
        public void setPresenter() {
        }

        @Override
        public void showEmptyView() {
        }

        @Override
        public void toastMessage(String message) {
        }
    }
}
