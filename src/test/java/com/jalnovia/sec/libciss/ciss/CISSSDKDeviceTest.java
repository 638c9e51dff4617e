package com.jalnovia.sec.libciss.ciss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.jalnovia.sec.libciss.ciss.impl.CISSSDKFramImpl;
import com.jalnovia.sec.libciss.ciss.impl.SESealSDKImpl;
import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkey.entity.request.ConnectConfig;
import com.eldero.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * CISS.init, then CISSSDK calls as a caller makes them (off the main thread), on a phone whose SIM
 * card (its ICCID known) holds no SIM key: the OMA stand-in offers no readers, Robolectric's NFC and
 * Bluetooth have no card. The SDK's server is the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CISSSDKDeviceTest {
    private static final String APP_KEY = "00112233445566778899aabbccddeeff";
    private static final String NO_CARD_CHANNEL = "非法的机卡通道, 请先进行机卡连接!";
    private StubServer server;
    private Application app;
    private CISSSDK sdk;
    private final List<Integer> codes = new ArrayList<>();
    private final List<String> messages = new ArrayList<>();
    private final CISSProgressListener listener = new CISSProgressListener() {
        @Override
        public void onProgressListenNormal(String msg) {
        }

        @Override
        public void onProgressListenError(int code, String msg) {
            codes.add(code);
            messages.add(msg);
        }
    };

    private static <T> T offMain(Callable<T> call) throws Exception {
        ExecutorService pool = Executors.newSingleThreadExecutor();
        try {
            return pool.submit(call).get(60, TimeUnit.SECONDS);
        } finally {
            pool.shutdownNow();
        }
    }

    private int lastCode() {
        return codes.get(codes.size() - 1);
    }

    @Before
    public void init() throws Exception {
        server = StubServer.start().useForApp();
        app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimSerialNumber("89860012345678901234");
        CISS.init(app, "appid", APP_KEY);
        sdk = new CISSSDKFramImpl(app);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Connect over OMA and NFC finds no card: false and 90001; the key then answers nothing. */
    @Test
    public void connectWithoutSimKeyFails() throws Exception {
        ConnectConfig config = ConnectConfig.newBuilder().useOMA().useNFC().notifyConnectResult().build();
        assertFalse(offMain(() -> sdk.connectSimKey(app, config, listener)));
        assertEquals(90001, lastCode());
        assertEquals("无法连接到UIM卡，请重试", messages.get(messages.size() - 1));

        assertNull(offMain(() -> sdk.getSimkeyInfo(app, listener)));
        assertEquals(999999, lastCode());
        assertEquals("NFC 通道未连接", messages.get(messages.size() - 1));
    }

    /**
     * PIN change finds the UKey at the server, then no card channel; PIN reset finds no card channel; a
     * reset apply is refused while the server knows no container of the UKey (90000 + 404).
     */
    @Test
    public void pinModifyAndResetWithoutSimKeyFail() throws Exception {
        assertFalse(offMain(() -> sdk.modifyPin(app, listener)));
        assertEquals(NO_CARD_CHANNEL, messages.get(messages.size() - 1));
        assertFalse(offMain(() -> sdk.resetDefaultPin(app, listener)));
        assertEquals(999999, lastCode());
        assertFalse(offMain(() -> sdk.applyResetUKeyPin(app, listener)));
        assertEquals(90404, lastCode());
    }

    /** A certificate apply gets its algorithm from the server and a read its container, then both find no card channel. */
    @Test
    public void certificateApplyAndReadWithoutSimKeyFail() throws Exception {
        assertFalse(offMain(() -> sdk.applyCer(app, "ticket", listener)));
        assertEquals(NO_CARD_CHANNEL, messages.get(messages.size() - 1));
        messages.clear();
        offMain(() -> sdk.readCer(app, true, listener));
        assertEquals(NO_CARD_CHANNEL, messages.get(0));
    }

    /** Signatures, encryption and decryption find the UKey at the server, then no card channel. */
    @Test
    public void keyCallsWithoutSimKeyFindNoCardChannel() throws Exception {
        assertArrayEquals(new byte[0], offMain(() -> sdk.privSign(app, "data".getBytes(), 1, 1, listener)));
        assertArrayEquals(new byte[0], offMain(() -> sdk.privSignP7(app, "data".getBytes(), 1, 1, true, listener)));
        assertNull(offMain(() -> sdk.pubKeyEncrypt(app, true, "data".getBytes(), listener)));
        assertArrayEquals(new byte[0], offMain(() -> sdk.priKeyDecrypt(app, "data".getBytes(), true, 1, listener)));
        assertEquals(4, java.util.Collections.frequency(messages, NO_CARD_CHANNEL));
        assertFalse(codes.contains(90000));
    }

    /**
     * While the server finds no container, a stamp apply ends in false and 90009 and a P1 signature
     * in an empty one, not in a crash.
     */
    @Test
    public void stampApplyAndSignWithoutContainerFail() throws Exception {
        server.path("skf/sign/getSignHashInfo", req -> "{\"signHash\":\"00\",\"signAlgorithmType\":\"SM3\"}");
        server.path("skf/sdk/getContainerInfo", req -> {
            req.status = 404;
            return "{\"message\":\"未找到容器\"}";
        });
        SESealSDK seal = new SESealSDKImpl(app);
        assertFalse(offMain(() -> seal.applyEleStamp(app, "stamp", listener)));
        assertEquals(90009, lastCode());
        assertArrayEquals(new byte[0], offMain(() -> sdk.privSignP1(app, "data".getBytes(), 1, 1, listener)));
    }

    /** Calls on the main thread are refused with 90050 before anything is built. */
    @Test
    public void mainThreadCallsAreRefused() {
        assertNull(sdk.getSimkeyInfo(app, listener));
        assertFalse(sdk.resetPin(app, listener));
        assertEquals(2, codes.size());
        assertEquals(90050, (int) codes.get(0));
        assertEquals(90050, (int) codes.get(1));
    }

    /** Bluetooth off: the SDK asks the user to switch it on; once on, nothing is asked. */
    @Test
    public void needOpenBleAsksToEnableBluetooth() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(false);
        assertTrue(sdk.needOpenBle(activity, listener));
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE,
                shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(adapter).setEnabled(true);
        assertFalse(sdk.needOpenBle(activity, listener));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** init refuses empty credentials (999999) and an app key that is not 32 hex characters. */
    @Test
    public void initRefusesBadCredentials() throws Exception {
        try {
            CISS.init(app, "", APP_KEY);
            fail("empty app id accepted");
        } catch (CISSException e) {
            assertEquals(999999, e.getCode());
        }
        try {
            CISS.init(app, "appid", "not-a-key");
            fail("malformed app key accepted");
        } catch (IllegalArgumentException e) {
            assertEquals("APPKEY格式不正确", e.getMessage());
        }
    }
}
