/*
 * Checks two rules on their own. First, the riding-code signature made by SM2Util verifies,
 * through QRCodePayJobsTest.verifies, only for its own key and unaltered data. Second,
 * RechargeActivity refuses to pay when nothing is typed, and isFix shows a toast for each bad
 * amount.
 */
package com.tordevia.jnqrcodepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.product.component.ListTestSupport;
import com.eldero.stub.server.StubServer;
import com.tordevia.jnqrcodepay.activity.RechargeActivity;
import com.tordevia.jnqrcodepay.sm.SM2Util;
import com.tordevia.jnqrcodepay.util.AppUtil;
import com.tordevia.jnqrcodepay.util.QRCodePayUtils;
import com.tordevia.jnqrcodepay.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The rules the pay jobs rest on: the riding code's SM2 signature and the recharge amount. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QRCodePayRulesTest {

    @Test
    public void theRidingCodeSignatureVerifiesOnlyWithItsKeyAndData() {
        // keys[0] is the public key as 128 hex characters, X then Y with 64 each; keys[1] is the
        // private key.
        String[] keys = SM2Util.generateKeyPair();
        String pubX = keys[0].substring(0, 64);
        String pubY = keys[0].substring(64);
        // Prefix of 6 characters, then 704 characters of filler and 8 more; the tag 15 and the
        // signature over data follow, the layout verifies expects.
        String data = "810169" + "0123456789abcdef".repeat(44) + "5f3a1c20";
        String code = data + "15" + SM2Util.getSM2Sign(pubX, pubY, keys[1], data);
        assertTrue(QRCodePayJobsTest.verifies(code, pubX, pubY));

        // Changes the first digit after the prefix; the 6 prefix characters plus the 16 replaced
        // ones are why the rest is taken from index 22.
        String altered = "810169" + "1123456789abcdef" + code.substring(22);
        assertFalse(QRCodePayJobsTest.verifies(altered, pubX, pubY));
        String[] other = SM2Util.generateKeyPair();
        // The unchanged code must fail under a second, unrelated key pair.
        assertFalse(QRCodePayJobsTest.verifies(code, other[0].substring(0, 64), other[0].substring(64)));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aRechargeAmountMustBeTenToFiveHundredYuanInTens() throws Exception {
        // This class has no setUp, so the test starts its own server and stops it in finally.
        StubServer server = StubServer.start().useForApp();
        try {
            Utils.init(RuntimeEnvironment.getApplication());
            new QRCodePayUtils(Robolectric.buildActivity(FragmentActivity.class).setup().get()).start("Mozilla/5.0 BusQrCodeSdkVersion/4",
                    "token-1", "2500", "YOUR_MD5_SALT", "YOUR_MD5_RESPONSE_SALT", "https://api.bus-pay.example/v2/", "1", "0");
            AppUtil.cardId = "1";
            RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, new Intent()).setup().get();
            RecyclerView amounts = recharge.findViewById(R.id.recycle_money);
            CountDownLatch never = new CountDownLatch(1);
            // Same polling as QRCodePayJobsTest.await: it idles the main looper, then waits 10 ms
            // on a latch never counted down, for up to about ten seconds, until the four amount
            // rows are attached.
            for (int i = 0; i < 1000 && amounts.getChildCount() < 4; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                never.await(10, TimeUnit.MILLISECONDS);
            }
            int bills = server.store().object("qrpay").getAsJsonArray("bills").size();

            // typing an amount drops the chosen preset; with nothing typed, pay is refused
            EditText other = amounts.getChildAt(3).findViewById(R.id.recharge_money);
            other.requestFocus();
            recharge.findViewById(R.id.rl_zhifubao).performClick();
            ListTestSupport.resetTimeKeepers();
            recharge.findViewById(R.id.bt_pay).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(recharge.getString(R.string.select_input_money), toast());
            // The refused pay made no order.
            assertEquals(bills, server.store().object("qrpay").getAsJsonArray("bills").size());

            // isFix shows one toast per failing rule: 0 gives money_not_0, 5 gives money_not_10,
            // 510 gives money_not_500, 25 gives money_10 for not being a multiple of ten, and 50
            // passes.
            assertFalse(recharge.isFix("0"));
            assertEquals(recharge.getString(R.string.money_not_0), toast());
            assertFalse(recharge.isFix("5"));
            assertEquals(recharge.getString(R.string.money_not_10), toast());
            assertFalse(recharge.isFix("510"));
            assertEquals(recharge.getString(R.string.money_not_500), toast());
            assertFalse(recharge.isFix("25"));
            assertEquals(recharge.getString(R.string.money_10), toast());
            assertTrue(recharge.isFix("50"));
        } finally {
            server.stop();
        }
    }
}
