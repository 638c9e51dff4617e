package cn.com.talvevo.android.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The key-test screen shows its buttons and menu; a certificate test run before a key is
 * initialized (no USB key here) ends in its result box as failed.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyTestScreenTest {

    @Test
    public void signVerifyTestWithoutAKeyShowsItFailed() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(screen.onCreateOptionsMenu(new RoboMenu(screen)));

        screen.findViewById(com.eldero.android.product.R.id.key_test_cert_sign_verify).performClick();

        AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(box.isShowing());
        assertEquals("test 结果", shadowOf(box).getTitle().toString());
        assertEquals("测试签名验签证书失败!", ((TextView) box.findViewById(android.R.id.message)).getText().toString());
    }
}
