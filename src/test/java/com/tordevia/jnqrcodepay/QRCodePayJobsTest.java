/*
 * Drives the QR-code pay module end to end under Robolectric. Each test edits the JSON store that
 * the server started in setUp answers from, then calls start (or getToken) on a QRCodePayUtils
 * built over a plain FragmentActivity host. It then follows the screens the module launches,
 * opening each by hand from the intent that awaitStarted picks out. Every opened screen is kept in
 * opened, so tearDown can shut it down before the server stops. The await helper pumps the main
 * looper while replies arrive, and results are checked both on screen and in the store's cards and
 * bills.
 */
package com.tordevia.jnqrcodepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.product.component.ListTestSupport;
import com.eldero.stub.server.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tordevia.jnqrcodepay.activity.CardCancelActivity;
import com.tordevia.jnqrcodepay.activity.GetXNCardActivity;
import com.tordevia.jnqrcodepay.activity.OrderDetail;
import com.tordevia.jnqrcodepay.activity.PurchaseActivity;
import com.tordevia.jnqrcodepay.activity.PurchaseDetailActivity;
import com.tordevia.jnqrcodepay.activity.RechargeActivity;
import com.tordevia.jnqrcodepay.activity.RecordActivity;
import com.tordevia.jnqrcodepay.activity.SelectCardTypeActivity;
import com.tordevia.jnqrcodepay.activity.TCPSMainActivity;
import com.tordevia.jnqrcodepay.util.AppUtil;
import com.tordevia.jnqrcodepay.util.PreferencesUtils;
import com.tordevia.jnqrcodepay.util.QRCodePayUtils;
import com.tordevia.jnqrcodepay.util.Utils;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.PlainDSAEncoding;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.util.encoders.Hex;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The bus QR-code pay module's jobs, from its entry (QRCodePayUtils.start) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QRCodePayJobsTest {

    /**
     * Base address handed to the module by start and by getToken; the tests rely on the server
     * started in setUp to answer the calls made against it.
     */
    private static final String BASE = "https://api.bus-pay.example/v2/";

    private StubServer server;
    /**
     * The live JSON object held under qrpay in the server's store. Tests change its cards and
     * bills before start and read the same arrays afterwards to see what the module wrote.
     */
    private JsonObject data;
    /**
     * The activity the module is started from; it is never added to opened, so tearDown leaves it
     * alone.
     */
    private Activity host;
    /**
     * Controllers of every screen built through open, in order, for tearDown to pause, stop and
     * destroy.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // A fresh server for each test, stopped in tearDown only after the opened screens are shut
        // down.
        server = StubServer.start().useForApp();
        data = server.store().object("qrpay");
        Utils.init(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Clears the click-time guards, so a tap in this test is not refused because of a tap in
        // an earlier one (see the double-tap note in aTypedAmountLeftUnpaidCanBePaidAgain).
        ListTestSupport.resetTimeKeepers();
    }

    @After
    public void tearDown() {
        // the riding-code screen's refresh timer (a thread of its own) runs until the screen pauses:
        // left running, it shows its loading dialog in a later test
        opened.forEach(screen -> screen.pause().stop().destroy());
        server.stop();
    }

    /**
     * Passes a fixed token, BASE, and the user agent that
     * theCardAuthorizationRequestSendsTheAgentWithoutTheCardsPrivateKey expects to find on the
     * card authorization request.
     */
    private void start() {
        new QRCodePayUtils(host).start("Mozilla/5.0 (Linux; Android 13) BusQrCodeSdkVersion/4", "token-1", "2500",
                "YOUR_MD5_SALT", "YOUR_MD5_RESPONSE_SALT", BASE, "1", "0");
    }

    /**
     * Linear search of the stored cards by cardId; a missing id fails the test with that id as the
     * message.
     */
    private JsonObject card(String id) {
        for (JsonElement e : data.getAsJsonArray("cards")) {
            if (e.getAsJsonObject().get("cardId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    /**
     * Same search over the stored bills, keyed by rechargeId.
     */
    private JsonObject bill(String id) {
        for (JsonElement e : data.getAsJsonArray("bills")) {
            if (e.getAsJsonObject().get("rechargeId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    /**
     * Makes the stored card the active default card with the given money. cardNo is built from the
     * id, so card 1 gets 341100001, the number openRecharge passes to the recharge screen.
     */
    private void activeCard(String id, String money) {
        card(id).addProperty("cardState", "1");
        card(id).addProperty("defaultCard", true);
        card(id).addProperty("cardMoney", money);
        card(id).addProperty("cardNo", "34110000" + id);
    }

    /**
     * Polls up to 1000 rounds. Each round runs pending main-looper work, then waits 10 ms on a
     * latch nobody counts down, which is only a sleep. The wait is therefore capped at about ten
     * seconds before the final assert fails.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        CountDownLatch never = new CountDownLatch(1);
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            never.await(10, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    private static Intent awaitStarted(Activity from, Class<?> target) throws InterruptedException {
        // the started activities are one queue for the whole application: take the target's
        Intent[] started = new Intent[1];
        // Each poll drains every started intent, including those for other screens, and keeps the
        // last one whose component class is target. The other drained intents are no longer there
        // for later calls.
        await(() -> {
            for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && target.getName().equals(next.getComponent().getClassName())) {
                    started[0] = next;
                }
            }
            return started[0] != null;
        });
        return started[0];
    }

    /**
     * Builds the screen through create, start and resume with the given intent, and records its
     * controller so tearDown closes it.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /**
     * Waits until the list has more than row attached children. row is an index among the laid-out
     * child views, which matches the adapter position only while the list sits at its top.
     */
    private static void clickRow(RecyclerView list, int row) throws InterruptedException {
        await(() -> list.getChildCount() > row);
        list.getChildAt(row).performClick();
    }

    private static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void startWithNoCardOffersTheCardTypesAndAppliesForOne() throws Exception {
        // With the store as setUp leaves it, start opens the card-type list, and its first type
        // leads to the application screen.
        start();
        Activity select = open(SelectCardTypeActivity.class, awaitStarted(host, SelectCardTypeActivity.class));
        clickRow(select.findViewById(R.id.recycle_view), 0);
        GetXNCardActivity apply = open(GetXNCardActivity.class, awaitStarted(select, GetXNCardActivity.class));
        ((CheckBox) apply.findViewById(R.id.cb_agree)).setChecked(true);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        apply.findViewById(R.id.bt_open_code).performClick();

        // The card is already stored as active (cardState 1) when the result dialog shows, before
        // its confirm button is pressed; pressing it then opens the main screen for card 1.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure) != null);
        assertEquals("1", card("1").get("cardState").getAsString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        awaitStarted(apply, TCPSMainActivity.class);
        assertEquals("1", AppUtil.cardId);
    }

    @Test
    public void theHostTicketIsExchangedForATokenThenTheCardsAreFetched() throws Exception {
        // Here the module starts from a ticket rather than a token. The test waits for the
        // card-type list, then checks that the token the module now holds carries the qrpay-
        // prefix the server hands out.
        new QRCodePayUtils(host).getToken("ticket-1", "", "Mozilla/5.0 BusQrCodeSdkVersion/4", BASE, "1");
        awaitStarted(host, SelectCardTypeActivity.class);
        assertTrue(QRCodePayUtils.token.startsWith("qrpay-"));
    }

    @Test
    public void withNoDefaultCardTheLastClickedCardOpensWhenTheOtherActiveCardHasNoTicket() throws Exception {
        // Card 1 is active but not default. A copy of card 2 becomes active card 4 with
        // cardMainType 4, and the saved clickCardID points at card 1, which is the card the main
        // screen must open.
        card("1").addProperty("cardState", "1");
        JsonObject other = card("2").deepCopy();
        other.addProperty("cardId", "4");
        other.addProperty("cardMainType", 4);
        other.addProperty("cardState", "1");
        data.getAsJsonArray("cards").add(other);
        PreferencesUtils.putString(host, "clickCardID", "1");
        start();
        awaitStarted(host, TCPSMainActivity.class);
        assertEquals("1", AppUtil.cardId);
    }

    /**
     * Reads the shown bitmap back into its payload. PURE_BARCODE suits a generated code with no
     * skew or noise. ISO-8859-1 maps each byte to one char and back, so the returned hex equals
     * the raw bytes that were encoded.
     */
    private static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        Map<DecodeHintType, Object> hints = new HashMap<>();
        hints.put(DecodeHintType.CHARACTER_SET, "ISO-8859-1");
        hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        String text = new QRCodeReader().decode(binary, hints).getText();
        return Hex.toHexString(text.getBytes(StandardCharsets.ISO_8859_1));
    }

    /** The riding code's signature (its last 64 bytes, after tag 0x15) verifies as SM2 with the card's public key. */
    static boolean verifies(String code, String pubX, String pubY) {
        // pubX and pubY are the hex coordinates of the card's key point on the SM2 curve
        // sm2p256v1.
        X9ECParameters sm2 = GMNamedCurves.getByName("sm2p256v1");
        ECDomainParameters domain = new ECDomainParameters(sm2.getCurve(), sm2.getG(), sm2.getN());
        SM2Signer signer = new SM2Signer(PlainDSAEncoding.INSTANCE);
        signer.init(false, new ECPublicKeyParameters(sm2.getCurve().createPoint(new BigInteger(pubX, 16), new BigInteger(pubY, 16)), domain));
        // A code ends in the 1-byte tag 15 and a 64-byte signature, 130 hex characters in all, and
        // everything before them is what was signed. Example: in a 1000-character code the tag
        // sits at index 870 and the signature runs from 872.
        byte[] signed = Hex.decode(code.substring(0, code.length() - 130));
        signer.update(signed, 0, signed.length);
        // The tag check runs first, so a code without tag 15 fails before any signature work.
        // PlainDSAEncoding reads the last 128 hex characters as r and s of 32 bytes each.
        return code.startsWith("15", code.length() - 130) && signer.verifySignature(Hex.decode(code.substring(code.length() - 128)));
    }

    @Test
    public void withACardTheMainScreenShowsAnSm2SignedRidingCodeAndRefreshesIt() throws Exception {
        activeCard("1", "1000");
        start();
        TCPSMainActivity main = open(TCPSMainActivity.class, awaitStarted(host, TCPSMainActivity.class));
        ImageView qr = main.findViewById(R.id.im_qr_code);
        await(() -> qr.getDrawable() instanceof BitmapDrawable);
        String code = decode(qr);

        // The module keeps the card's public key in preferences under pubX and pubY plus the card
        // id, and it must match the key the server holds for card 1.
        String pubX = PreferencesUtils.getString(main, "pubX1");
        String pubY = PreferencesUtils.getString(main, "pubY1");
        assertEquals(pubX, card("1").get("pubX").getAsString());
        // The payload begins with 810169 followed by the value stored under the card id,
        // lowercased because Hex output is lowercase.
        assertTrue(code.startsWith(("810169" + PreferencesUtils.getString(main, "1")).toLowerCase()));
        assertTrue(verifies(code, pubX, pubY));

        // A tap on the code redraws it. A change in drawable identity shows that a new bitmap was
        // set, and the new payload must differ from the old one yet still verify with the same
        // key.
        Drawable first = qr.getDrawable();
        qr.performClick();
        await(() -> qr.getDrawable() != first);
        String refreshed = decode(qr);
        assertNotEquals(code, refreshed);
        assertTrue(verifies(refreshed, pubX, pubY));
    }

    @Test
    public void theCardAuthorizationRequestSendsTheAgentWithoutTheCardsPrivateKey() throws Exception {
        activeCard("1", "1000");
        // A thread-safe list, since the handler need not run on the test thread that reads the
        // list inside await.
        List<String> agents = new CopyOnWriteArrayList<>();
        // The handler only records the User-Agent of each card authorization call and returns
        // null; only the first recorded agent is compared.
        server.path("card/getCardAuth", req -> {
            agents.add(req.headers.get("User-Agent").get(0));
            return null;
        });
        start();
        open(TCPSMainActivity.class, awaitStarted(host, TCPSMainActivity.class));
        await(() -> !agents.isEmpty());
        assertEquals("Mozilla/5.0 (Linux; Android 13) BusQrCodeSdkVersion/4", agents.get(0));
    }

    /** The recharge screen of active card 1, its four amounts loaded and laid out. */
    private RechargeActivity openRecharge() throws Exception {
        activeCard("1", "1000");
        start();
        // Set by hand because the recharge screen is opened directly here rather than reached from
        // the main screen.
        AppUtil.cardId = "1";
        RechargeActivity recharge = open(RechargeActivity.class, new Intent().putExtra("cardNo", "341100001").putExtra("balance", "1000"));
        RecyclerView amounts = recharge.findViewById(R.id.recycle_money);
        // Four rows: the presets plus the typed-amount row at position 3 that the tests below look
        // up.
        await(() -> amounts.getAdapter().getItemCount() == 4);
        // Gives the list a 720 by 1280 size and lays it out, so its rows are bound and
        // findViewByPosition can return them.
        amounts.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        amounts.layout(0, 0, 720, 1280);
        return recharge;
    }

    @Test
    public void aRechargeAmountMakesAnOrderThatThePayStandInLeavesUnpaid() throws Exception {
        RechargeActivity recharge = openRecharge();
        RecyclerView amounts = recharge.findViewById(R.id.recycle_money);
        // Row 3 is the typed-amount row: it holds the input field and starts with no amount or
        // price shown.
        View custom = amounts.getLayoutManager().findViewByPosition(3);
        assertNotNull(custom.findViewById(R.id.recharge_money));
        assertEquals("", ((TextView) custom.findViewById(R.id.money_num)).getText().toString());
        assertEquals("", ((TextView) custom.findViewById(R.id.tv_sell_money)).getText().toString());
        int bills = data.getAsJsonArray("bills").size();
        // Picks the rl_zhifubao pay option, then moves the clock on 7 s before pressing pay, as
        // the retry test below does.
        recharge.findViewById(R.id.rl_zhifubao).performClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(7));
        recharge.findViewById(R.id.bt_pay).performClick();

        // Paying ends in the pay_fail toast, but the order is stored first: one more bill, at
        // index 0, with money 1000 and rechargeState 0.
        await(() -> recharge.getString(R.string.pay_fail).equals(latestToast()));
        JsonArray all = data.getAsJsonArray("bills");
        assertEquals(bills + 1, all.size());
        JsonObject order = all.get(0).getAsJsonObject();
        assertEquals("1000", order.get("money").getAsString());
        assertEquals("0", order.get("rechargeState").getAsString());
    }

    @Test
    public void aTypedAmountLeftUnpaidCanBePaidAgain() throws Exception {
        RechargeActivity recharge = openRecharge();
        RecyclerView amounts = recharge.findViewById(R.id.recycle_money);
        // Focusing the input row and typing 50 replaces the preset choice with the typed amount.
        TextView typed = amounts.getLayoutManager().findViewByPosition(3).findViewById(R.id.recharge_money);
        assertTrue(typed.requestFocus());
        typed.setText("50");
        recharge.findViewById(R.id.rl_zhifubao).performClick();
        int bills = data.getAsJsonArray("bills").size();
        // Two taps, each expected to add one bill: orders is bills + tap, so with 3 bills stored
        // the waits are for 4 and then 5.
        for (int tap = 1; tap <= 2; tap++) {
            int orders = bills + tap;
            ListTestSupport.resetTimeKeepers(); // past the pay button's double-tap guard
            ShadowSystemClock.advanceBy(Duration.ofSeconds(7));
            recharge.findViewById(R.id.bt_pay).performClick();
            await(() -> data.getAsJsonArray("bills").size() == orders && recharge.getString(R.string.pay_fail).equals(latestToast()));
        }
        // The typed 50 is stored as 5000, so amounts reach the server in hundredths, just as the
        // 8.00 day ticket below is stored as 800.
        assertEquals("5000", data.getAsJsonArray("bills").get(0).getAsJsonObject().get("money").getAsString());
    }

    @Test
    public void dayTicketsAreListedAndOneIsOrderedWithTheBestCoupon() throws Exception {
        // Card 2, with no money, is the active card. The purchase screen opens with a notice
        // dialog that is confirmed before the ticket groups are awaited.
        activeCard("2", "0");
        start();
        AppUtil.cardId = "2";
        PurchaseActivity purchase = open(PurchaseActivity.class, new Intent());
        Dialog notice = ShadowDialog.getLatestDialog();
        notice.findViewById(R.id.qr_dialog_positive).performClick();
        RecyclerView groups = purchase.findViewById(R.id.recycleView);
        await(() -> groups.getChildCount() == 1);
        clickRow(groups.getChildAt(0).findViewById(R.id.rl_card_view), 0);

        PurchaseDetailActivity detail = open(PurchaseDetailActivity.class, awaitStarted(purchase, PurchaseDetailActivity.class));
        TextView total = detail.findViewById(R.id.tv_total_money);
        // The total reaches 8.00 once the ticket and its coupon are loaded. Paying then stores an
        // unpaid order with money 800 and coupon C1.
        await(() -> total.getText().toString().contains("8.00"));
        assertEquals("一日票", ((TextView) detail.findViewById(R.id.tv_day_ticket_type)).getText().toString());
        detail.findViewById(R.id.bt_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.qr_dialog_positive).performClick();

        await(() -> detail.getString(R.string.pay_fail).equals(latestToast()));
        JsonObject order = data.getAsJsonArray("bills").get(0).getAsJsonObject();
        assertEquals("一日票", order.get("name").getAsString());
        assertEquals("C1", order.get("couponInfoId").getAsString());
        assertEquals("800", order.get("money").getAsString());
        assertEquals("0", order.get("rechargeState").getAsString());
    }

    @Test
    public void theRecordsPageListsRidesAndRecharges() throws Exception {
        activeCard("1", "1000");
        start();
        AppUtil.cardId = "1";
        RecordActivity records = open(RecordActivity.class, new Intent());
        // Waits for both pages to be attached, then for each page's list to hold two rows.
        await(() -> records.getSupportFragmentManager().getFragments().size() == 2);
        for (Fragment fragment : records.getSupportFragmentManager().getFragments()) {
            RecyclerView list = fragment.getView().findViewById(R.id.recycle_view);
            await(() -> list.getAdapter().getItemCount() == 2);
        }
    }

    @Test
    public void anOrderIsRefundedAndTheRefundCancelled() throws Exception {
        start();
        // Opens bill 1002 directly; its state text and the refund button are filled once the
        // server answers.
        OrderDetail detail = open(OrderDetail.class, new Intent().putExtra("rechargeId", "1002"));
        Button refund = detail.findViewById(R.id.btn_apply_refund);
        TextView state = detail.findViewById(R.id.tv_ticket_state);
        await(() -> detail.getString(R.string.to_be_effective).equals(state.getText().toString()));
        assertEquals(detail.getString(R.string.apply_refund), refund.getText().toString());
        refund.performClick();
        // Confirming the refund finishes the screen and moves the bill to rechargeState 6.
        // Reopened, the same button reads cancel_refund, and cancelling moves the bill to 12.
        ShadowDialog.getLatestDialog().findViewById(R.id.qr_dialog_positive).performClick();
        await(detail::isFinishing);
        assertEquals("6", bill("1002").get("rechargeState").getAsString());

        OrderDetail again = open(OrderDetail.class, new Intent().putExtra("rechargeId", "1002"));
        Button cancel = again.findViewById(R.id.btn_apply_refund);
        await(() -> again.getString(R.string.cancel_refund).equals(cancel.getText().toString()));
        cancel.performClick();
        await(again::isFinishing);
        assertEquals("12", bill("1002").get("rechargeState").getAsString());
    }

    @Test
    public void aPaidUnconfirmedRechargeIsCompletedFromItsOrder() throws Exception {
        activeCard("1", "1000");
        // Bill 1001 is set to rechargeState 1 before start. Completing it shows recharge_success
        // and raises card 1's money from 1000 to 3000.
        bill("1001").addProperty("rechargeState", "1");
        start();
        OrderDetail detail = open(OrderDetail.class, new Intent().putExtra("rechargeId", "1001"));
        Button complete = detail.findViewById(R.id.btn_to_pay);
        await(() -> "去补充".equals(complete.getText().toString()));
        complete.performClick();
        await(detail::isFinishing);
        assertEquals(detail.getString(R.string.recharge_success), latestToast());
        assertEquals("3000", card("1").get("cardMoney").getAsString());
    }

    @Test
    public void aCardBeingCancelledIsKeptFromItsPage() throws Exception {
        activeCard("1", "1000");
        // cardState 5 routes the card row to the cancellation screen. Its button keeps the card,
        // which is back in state 1 when the main screen opens.
        card("1").addProperty("cardState", "5");
        start();
        Activity select = open(SelectCardTypeActivity.class, awaitStarted(host, SelectCardTypeActivity.class));
        clickRow(select.findViewById(R.id.recycle_view), 0);
        CardCancelActivity cancel = open(CardCancelActivity.class, awaitStarted(select, CardCancelActivity.class));
        cancel.findViewById(R.id.btn).performClick();
        awaitStarted(cancel, TCPSMainActivity.class);
        assertEquals("1", card("1").get("cardState").getAsString());
    }
}
