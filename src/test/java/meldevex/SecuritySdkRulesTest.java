package meldevex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Looper;

import java.lang.ref.Reference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import com.eldero.android.product.component.ListTestSupport;
import com.jalnovia.sec.libciss.ciss.CISSProgressListener;
import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkeylite.entity.UKInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

// The SDK is a library: a plain Application hosts it.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SecuritySdkRulesTest {

    /** A SIM key that answers each APDU with the next reply, and keeps what it was sent. */
    private static CardKeyManager card(List<String> sent, String... replies) {
        Iterator<String> next = Arrays.asList(replies).iterator();
        return new CardKeyManager(RuntimeEnvironment.getApplication(), new ApduChannel() {
            @Override
            public String getName() {
                return "card";
            }

            @Override
            public String transmit(String apdu) {
                sent.add(apdu);
                return next.next();
            }

            @Override
            public int connect() {
                return 0;
            }

            @Override
            public void close() {
            }
        });
    }

    /** A card answer ends in its status word: 9000 passes, anything else is a CardException. */
    @Test
    public void cardAnswerStatusWord() throws Exception {
        StatusWordUtils.checkStatusWord("0102039000");
        assertEquals("010203", StatusWordUtils.stripStatusWord("0102039000"));
        assertEquals("9000", StatusWordUtils.getStatusWord("0102039000"));
        try {
            StatusWordUtils.checkStatusWord("6982");
            fail("6982 must be refused");
        } catch (CardException e) {
            assertEquals(0x406982, e.getCode());
            assertEquals("安全状态不满足", e.getMessage());
        }
        try {
            StatusWordUtils.checkStatusWord("");
            fail("an empty answer must be refused");
        } catch (CardException e) {
            assertEquals(500001, e.getCode());
        }
    }

    /** An OTP asked before any SIM-key connection ends in the card-channel error, with no OTP. */
    @Test
    public void otpWithoutSimCardEndsInCardError() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        SdkHolder.init(app);
        OtpParam param = OtpParam.newBuilder().withTransactionCode(30).withData(new byte[]{1, 2, 3, 4})
                .withKeyName("challenge").withOtpLength(6).build();
        try {
            String otp = ServiceTask.builderFrom(SdkHolder.getInstance()).setListener(new GetOTPUseCase2())
                    .build().listener.getOTP(param);
            fail("no SIM card, yet an OTP: " + otp);
        } catch (CISSException e) {
            // No channel was connected: the "None" sender refuses, and the use case reports 999999.
            assertEquals(999999, e.getCode());
            assertEquals("非法的机卡通道, 请先进行机卡连接!", e.getMessage());
        }
    }

    /** A decryption with nothing to decrypt is refused before the card: error 90031, empty result. */
    @Test
    public void decryptOfEmptyDataIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        SdkHolder.init(app);
        final int[] code = {0};
        final String[] message = {null};
        DecryptParam param = DecryptParam.newBuilder().setContext(app).setPinFlag(0).setData(new byte[0])
                .setProgressListener(new CISSProgressListener() {
                    @Override
                    public void onProgressListenNormal(String msg) {
                    }

                    @Override
                    public void onProgressListenError(int c, String msg) {
                        code[0] = c;
                        message[0] = msg;
                    }
                }).build();
        byte[] plain = DecryptRegistry.fromParams(SdkHolder.getInstance()).setListener(new DecryptTask())
                .build().listener.process(param);
        assertEquals(0, plain.length);
        assertEquals(90031, code[0]);
        assertEquals("您传入的参数错误", message[0]);
    }

    /** algFlag 2 sends 256-byte blocks: a 384-byte cipher, which decryption accepts, ends in a 128-byte block. */
    @Test
    public void chunkedProcessingSendsOnlyTheLastBytes() {
        SimKeyService echoCard = (SimKeyService) Proxy.newProxyInstance(SimKeyService.class.getClassLoader(),
                new Class<?>[]{SimKeyService.class}, (proxy, method, args) -> args[1]);
        byte[] cipher = new byte[384];
        assertArrayEquals(cipher, CipherFactory.create(2).process(echoCard, cipher, true, 2, 1));
    }

    /** A certificate write that fails before the card (no certificate given) throws, so it is not taken as stored. */
    @Test
    public void failedCertificateWriteThrows() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        SimKeyCardOperations server = (SimKeyCardOperations) Proxy.newProxyInstance(SimKeyCardOperations.class.getClassLoader(),
                new Class<?>[]{SimKeyCardOperations.class}, (proxy, method, args) -> null);
        SimKeyContext session = SimKeyContext.builder().setExecutor(SenderFactory.createChannel())
                .setKeyProvider(server).setSimkeyLite(DeviceInfoProvider.create(app)).build();
        WriteCerUseCase writeCer = new WriteCerUseCase();
        writeCer.onResult(ConnectContext.newBuilder(session).withExecutor(new DeleteUAppUseCase()).build());
        try {
            writeCer.sign(WriteCerParam.newBuilder().withUAppId("app").withContainerId("container").build());
            fail("a write without a certificate was taken as stored");
        } catch (CISSException e) {
            assertEquals(999999, e.getCode());
        }
    }

    /** Triple DES in CBC mode chains the given IV: the block as its own IV gives the ECB block of zeros. */
    @Test
    public void desedeCbcUsesTheGivenIv() throws Exception {
        byte[] key = "0123456789abcdefghijklmn".getBytes();
        byte[] block = "8 bytes!".getBytes();
        assertArrayEquals(new DesedeCipher("DESede/ECB/NoPadding", null).encrypt(key, new byte[8]),
                new DesedeCipher("DESede/CBC/NoPadding", block).encrypt(key, block));
    }

    /** Bytes read from the card that are no certificate are not valid: false, no crash. */
    @Test
    public void nonCertificateIsNotValid() {
        assertFalse(CertificateUtils2.isCertificateValid2(new byte[]{1, 2, 3}));
    }

    /** A card whose ICCID field is blank ('F' filler) gets twenty zeros after the serial. */
    @Test
    public void deviceKeyOfBlankIccid() {
        UKInfo info = new UKInfo();
        info.serialNumber = "AB";
        assertEquals("08AB|00000000000000000000", KeyCodeUtils.buildDeviceKey(info));
    }

    /** A retry PIN prompt, once answered, is closed through onConnected, as the first prompt is. */
    @Test
    public void retryPinPromptIsClosedAfterInput() throws Exception {
        final boolean[] closed = {false};
        final ConnectionCallback prompt = new ConnectionCallback() {
            @Override
            public void onStart(Context context, PinCallback pin, String message, boolean canceledOnTouch) {
                pin.onInput("123456");
            }

            @Override
            public void onConnected() {
                closed[0] = true;
            }
        };
        FutureTask<String> pin = new FutureTask<>(() -> new VerifyPinRepoNative().formatWithDigits("PIN", prompt, false, 1));
        new Thread(pin).start();
        ListTestSupport.await(pin::isDone);
        assertEquals("123456", pin.get());
        assertTrue(closed[0]);
    }

    /** Symmetric encryption of 10 bytes sends them padded to one 16-byte block, six bytes of 06. */
    @Test
    public void symmetricEncryptPadsDataToABlock() throws Exception {
        List<String> sent = new ArrayList<>();
        CardKeyManager key = card(sent, "019000", "639000", "00000000000000000000000000000000" + "9000");
        key.openContainer("c");
        key.encryptBySymmetricKey(2, 1, null, new byte[10]);
        assertTrue(sent.get(2), sent.get(2).endsWith("10" + "00000000000000000000" + "060606060606"));
    }

    /** A container whose key is bound as RSA with a 128-byte key length lists as RSA-1024 (algFlag 1). */
    @Test
    public void listContainersReads128ByteRsaKey() throws Exception {
        CardKeyManager key = card(new ArrayList<>(), "019000", "02010080" + "9000", "639000");
        assertEquals(1, key.listContainers().get(0).algFlag);
    }

    /** A new container while all eight slots are taken is refused (500001) before any create command reaches the card. */
    @Test
    public void createContainerWithAllSlotsTakenSendsNoCreate() throws Exception {
        List<String> sent = new ArrayList<>();
        CardKeyManager key = card(sent, "01020304050607089000",
                "619000", "619000", "619000", "619000", "619000", "619000", "619000", "619000", "9000");
        try {
            key.createContainer("new", "0100");
            fail("container created with no free slot");
        } catch (CardException e) {
            assertEquals(500001, e.getCode());
        }
        assertEquals(9, sent.size());
    }

    /** A Chinese container name goes to the card with a length byte that counts its encoded bytes. */
    @Test
    public void createContainerCountsNameBytes() throws Exception {
        List<String> sent = new ArrayList<>();
        try {
            card(sent, "9000", "9000").createContainer("密钥", "0100");
        } catch (CardException e) {
            // the key records written after the create command are not looked at here
        }
        String create = sent.get(1);
        assertEquals(create.length() / 2 - 1, Integer.parseInt(create.substring(0, 2), 16));
    }

    /** A chunk whose write fails is written again on the retry; the chunks before it are not. */
    @Test
    public void failedChunkWriteIsRetriedAlone() {
        final List<String> writes = new ArrayList<>();
        UUID uuid = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
        BluetoothGattCharacteristic chara = new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_WRITE, 0) {
            @Override
            public boolean setValue(byte[] value) {
                writes.add(HexUtils3.toHex(value));
                return writes.size() != 2 && super.setValue(value);
            }
        };
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(chara);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        BluetoothLeManager.getInstance().connect(RuntimeEnvironment.getApplication(), device, connected -> { });
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        shadowOf(gatt).addDiscoverableService(service);
        gatt.discoverServices();

        String a = "1111111111111111111111111111111111111111";
        String b = "2222222222222222222222222222222222222222";
        String c = "3333333333333333333333333333333333333333";
        assertTrue(BluetoothLeManager.getInstance().sendData(null, uuid.toString(), a + b + c, null));
        assertEquals(Arrays.asList(a, b, b, c), writes);
    }

    /** A listener set on the OMA sender is told when the secure element service connects. */
    @Test
    public void omaServiceConnectIsReported() throws Exception {
        final CountDownLatch told = new CountDownLatch(1);
        SimKeyConnector.OnServiceConnectedListener listener = told::countDown;
        OmaApduSender.getInstance(RuntimeEnvironment.getApplication()).setOnServiceConnectedListener(listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(told.await(5, TimeUnit.SECONDS));
        Reference.reachabilityFence(listener);
    }
}
