package com.eldero.android.product.qcb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.CTIDUtils;
import com.eldero.android.product.utils.DbUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Opening a CTID from its QR screen, with the CTID SDK stand-in (no CTID servers). */
@RunWith(RobolectricTestRunner.class)
public class CTIDOpenFlowTest {

    @Before
    public void setUp() {
        UtilsInit.init(RuntimeEnvironment.getApplication());
        DbUtils.getInstance().init(RuntimeEnvironment.getApplication());
        CTIDUtils.businessSerialNumber = null;
        UserInfoBean user = new UserInfoBean();
        user.setLoginname("zhangsan");
        user.setType("0");
        user.setName("张三");
        user.setUsertype("1");
        user.setPapersnumber("11010519491231002X");
        user.setMobile("13800000000");
        SPUtils.init().putString("login_type", "2");
        new UserModel().saveUserInfo(user);
    }

    @Test
    public void withoutACtidTheQrScreenOpensOneAndTheDownloadEndsOnTheFailurePage() {
        Intent qr = new Intent(RuntimeEnvironment.getApplication(), CTIDActivity.class).putExtra("is_need", false);
        CTIDActivity qrScreen = Robolectric.buildActivity(CTIDActivity.class, qr).setup().get();

        Intent open = shadowOf(qrScreen).getNextStartedActivity();
        assertEquals(CTIDOpenActivity.class.getName(), open.getComponent().getClassName());
        assertNotNull(CTIDUtils.businessSerialNumber);

        CTIDOpenActivity openScreen = Robolectric.buildActivity(CTIDOpenActivity.class, open).setup().get();
        assertEquals("张三", ((android.widget.TextView) openScreen.findViewById(R.id.name)).getText().toString());
        openScreen.findViewById(R.id.get_sms).performClick();
        assertEquals("无法连接CTID服务", ShadowToast.getTextOfLatestToast());

        ((android.widget.EditText) openScreen.findViewById(R.id.sms_code)).setText("123456");
        openScreen.findViewById(R.id.download).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent status = shadowOf(openScreen).getNextStartedActivity();
        assertEquals(CTIDStatusActivity.class.getName(), status.getComponent().getClassName());
        assertTrue(openScreen.isFinishing());
        CTIDStatusActivity statusScreen = Robolectric.buildActivity(CTIDStatusActivity.class, status).setup().get();
        assertEquals(statusScreen.getString(R.string.ctid_open_fail), ((android.widget.TextView) statusScreen.findViewById(R.id.text)).getText().toString());
        assertEquals(View.VISIBLE, statusScreen.findViewById(R.id.back_tv).getVisibility());
    }
}
