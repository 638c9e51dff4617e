/*
 * Robolectric tests of the login, registration, card wallet and personal-page screens. Each test
 * drives an activity through its views: it types into EditTexts, clicks buttons, then pumps the
 * main looper with await until the activity finishes, a toast appears or a user is stored. Results
 * are checked through UserModel.getUserInfo for the locally kept user, ShadowToast for messages,
 * the next started Intent, and the StubServer's store for what the server kept. setUp initialises
 * the utilities, the database, the HTTP base and login_type before starting a new server for each
 * test.
 */
package com.eldero.android.product.component.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListTestSupport;
import com.eldero.android.product.component.mine.MineFragment;
import com.eldero.android.product.component.user.activity.UserGroupLogin;
import com.eldero.android.product.component.user.activity.UserPhoneLogin;
import com.eldero.android.product.component.user.activity.UserPhoneRegisterOne;
import com.eldero.android.product.component.user.activity.UserPhoneRegisterTwo;
import com.eldero.android.product.component.user.activity.UserSocialLogin;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * Phone login on UserPhoneLogin through UserPresenter and UserModel against the server stand-in,
 * and the logout of the mine page. login_type "1" is what the splash stores for phone login.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {

    /**
     * The same base address is given to both HttpUtils and ConstantNew, so both request paths use
     * one server root.
     */
    private static final String BASE = "https://app.gov-portal.example/jmas-jimp-server/";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        UtilsInit.init(RuntimeEnvironment.getApplication());
        DbUtils.getInstance().init(RuntimeEnvironment.getApplication());
        HttpUtils.getInstance().setBaseUrl(BASE);
        ConstantNew.init(BASE, null, null, null, null);
        SPUtils.init().put("login_type", "1");
        server = StubServer.start().useForApp();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginWithTheServersAccountKeepsTheUser() throws Exception {
        // login only clicks and returns; the answer arrives later, so the test waits for the
        // activity to finish, which happens on a successful login.
        UserPhoneLogin activity = login("13800000001", "pass1234");
        await(activity::isFinishing);

        assertTrue(activity.isFinishing());
        UserInfoBean user = new UserModel().getUserInfo();
        assertNotNull(user);
        assertEquals("张三", user.getName());
        assertEquals("13800000001", user.getMobile());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        // A refused login shows a toast and keeps the activity open, and no user is stored
        // locally.
        UserPhoneLogin activity = login("13800000001", "wrong");
        await(() -> ShadowToast.getLatestToast() != null);

        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(!activity.isFinishing());
        assertNull(new UserModel().getUserInfo());
    }

    @Test
    public void malformedPhoneIsNotSent() {
        // The number starts with 2 and is rejected without any waiting: a single idle is enough
        // for the user_phone_error toast.
        UserPhoneLogin activity = login("23800000001", "pass1234");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.user_phone_error), ShadowToast.getTextOfLatestToast());
        assertNull(new UserModel().getUserInfo());
    }

    /** The mine page shows the logged-in user; its logout, confirmed, clears the user. */
    @Test
    public void minePageShowsTheUserAndLogsOut() throws Exception {
        // Logs in first so MineFragment has a user to show; the fragment is committed with
        // commitNow into the content view of a plain FragmentActivity.
        await(login("13800000001", "pass1234")::isFinishing);
        assertNotNull(new UserModel().getUserInfo());
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.TextView name = host.findViewById(R.id.home_right_user_name);
        assertEquals("张三", name.getText().toString());

        // Logout asks for confirmation, and the latest dialog is an AndroidX AlertDialog whose
        // positive button completes it. Afterwards the name reverts to 立即登录 and UserModel holds no
        // user.
        host.findViewById(R.id.home_right_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("立即登录", name.getText().toString());
        assertNull(new UserModel().getUserInfo());
    }

    /** The group login's button, joined in its layout, sends the login request; the server's account logs in. */
    @Test
    public void groupLoginButtonSendsTheRequest() throws Exception {
        // Uses the same account, password and button ids as UserPhoneLogin, so the account
        // 13800000001 / pass1234 logs in here too.
        UserGroupLogin activity = Robolectric.buildActivity(UserGroupLogin.class).setup().get();
        ((android.widget.EditText) activity.findViewById(R.id.user_login_account)).setText("13800000001");
        ((android.widget.EditText) activity.findViewById(R.id.user_login_password)).setText("pass1234");
        activity.findViewById(R.id.user_login_btn).performClick();
        await(activity::isFinishing);

        assertEquals("13800000001", new UserModel().getUserInfo().getMobile());
    }

    /** The social login's WeChat entry reaches ShareSDK, whose stand-in has no sign-in service. */
    @Test
    public void socialLoginWechatEntryReachesShareSdk() {
        // A package named com.tencent.mm is registered with the shadow PackageManager before the
        // activity opens, so the WeChat click proceeds to sign-in, which answers 授权失败.
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        UserSocialLogin activity = Robolectric.buildActivity(UserSocialLogin.class).setup().get();

        activity.findViewById(R.id.wechat_txt).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
    }

    /** With nobody logged in, the mine page's header and 我的订阅 open the login. */
    @Test
    public void minePageWithNobodyLoggedInOpensTheLogin() {
        // No login happens in this test, so UserModel has no user and the header shows 立即登录.
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("立即登录", ((android.widget.TextView) host.findViewById(R.id.home_right_user_name)).getText().toString());

        // getNextStartedActivity consumes the Intent it returns, so the second check sees the
        // Intent from the second click.
        host.findViewById(R.id.user_avatar_linear).performClick();
        assertEquals(UserPhoneLogin.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        host.findViewById(R.id.mine_subscribe_tv).performClick();
        assertEquals(UserPhoneLogin.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** The card wallet lists the cards; a tapped card opens its page. */
    @Test
    public void cardWalletCardOpensItsPage() throws Exception {
        com.eldero.android.product.component.mine.MineCardActivity wallet = Robolectric.buildActivity(com.eldero.android.product.component.mine.MineCardActivity.class).setup().get();
        android.widget.ListView cards = wallet.findViewById(R.id.infolist);
        ListTestSupport.resetTimeKeepers();
        // The click passes a null view at position 1, so the item's data, not its view, decides
        // which page opens.
        cards.performItemClick(null, 1, 0);

        android.content.Intent page = shadowOf(wallet).getNextStartedActivity();
        assertEquals("住房公积金", page.getStringExtra(com.eldero.android.jssdklib.intent.WebviewCountActivity.TITLE));
        assertTrue(page.getStringExtra(com.eldero.android.jssdklib.intent.WebviewCountActivity.URL).endsWith("/accumulation_money/index.html"));
    }

    /** Phone registration: the code is sent, the second step takes it with a password, the server keeps the account and the app logs in with it. */
    @Test
    public void phoneRegistrationSendsTheCodeThenRegisters() throws Exception {
        // Step one: the send-code button finishes the activity and starts step two, and the server
        // keeps code 123456 under this phone.
        UserPhoneRegisterOne one = Robolectric.buildActivity(UserPhoneRegisterOne.class).setup().get();
        ((android.widget.EditText) one.findViewById(R.id.user_register_phone)).setText("13900000009");
        one.findViewById(R.id.user_sendcode_btn).performClick();
        await(one::isFinishing);
        android.content.Intent next = shadowOf(one).getNextStartedActivity();
        assertEquals(UserPhoneRegisterTwo.class.getName(), next.getComponent().getClassName());
        // server.store() exposes what the server kept: object("codes") maps each phone to its
        // code, and list("users") holds the accounts.
        assertEquals("123456", server.store().object("codes").get("13900000009").getAsString());

        // Step two is built from the Intent that step one started, so it receives the phone number
        // from it.
        UserPhoneRegisterTwo two = Robolectric.buildActivity(UserPhoneRegisterTwo.class, next).setup().get();
        ((android.widget.EditText) two.findViewById(R.id.user_register_code)).setText("123456");
        ((android.widget.EditText) two.findViewById(R.id.user_register_password)).setText("pass5678");
        ((android.widget.EditText) two.findViewById(R.id.user_register_confirm_password)).setText("pass5678");
        two.findViewById(R.id.user_register_submit).performClick();
        // Waits first for the success toast, then for a stored user, because the login after
        // registration completes later.
        await(() -> two.getString(R.string.user_register_success).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(two.getString(R.string.user_register_success), ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().list("users").toString().contains("\"loginname\":\"13900000009\""));
        await(() -> new UserModel().getUserInfo() != null);
        assertEquals("13900000009", new UserModel().getUserInfo().getLoginname());
    }

    /** The second step keeps a matching but too short password from the server. */
    @Test
    public void phoneRegistrationRefusesAShortPassword() throws Exception {
        // Built directly with the phoneStr extra that step one passes, so no code request is made.
        UserPhoneRegisterTwo two = Robolectric.buildActivity(UserPhoneRegisterTwo.class,
                new android.content.Intent().putExtra("phoneStr", "13900000008")).setup().get();
        ((android.widget.EditText) two.findViewById(R.id.user_register_code)).setText("123456");
        ((android.widget.EditText) two.findViewById(R.id.user_register_password)).setText("pa567");
        ((android.widget.EditText) two.findViewById(R.id.user_register_confirm_password)).setText("pa567");
        // Both fields hold the same five characters, yet submission is refused with
        // user_phone_register_password_error_length, and no account for 13900000008 reaches the
        // server.
        two.findViewById(R.id.user_register_submit).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(two.getString(R.string.user_phone_register_password_error_length), ShadowToast.getTextOfLatestToast());
        assertFalse(server.store().list("users").toString().contains("13900000008"));
    }

    /**
     * Opens a new UserPhoneLogin, fills in the account and password, clicks login and returns
     * without waiting; each caller waits for whatever its check needs.
     */
    private UserPhoneLogin login(String phone, String password) {
        UserPhoneLogin activity = Robolectric.buildActivity(UserPhoneLogin.class).setup().get();
        ((android.widget.EditText) activity.findViewById(R.id.user_login_account)).setText(phone);
        ((android.widget.EditText) activity.findViewById(R.id.user_login_password)).setText(password);
        activity.findViewById(R.id.user_login_btn).performClick();
        return activity;
    }

    /**
     * Polls for up to 10 s, idling the main looper and sleeping 10 ms per round. It returns
     * silently on timeout, so each caller checks the outcome itself afterwards.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
