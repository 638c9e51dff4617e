/*
 * Exercises the modules a page reaches through WeexPage.call: notification dialogs, crypto,
 * device, dialing, storage, captcha, photo editing, biometrics, event and navigator routing,
 * location and upload. Each test makes the call, then plays the user's or device's part on
 * Robolectric shadows, such as clicking dialog views, granting permissions or returning activity
 * results. It then reads the callback map from page.last(): "result" holds a string such as
 * "true", "false", "success" or "cancel", and "data" holds the payload. Dialog buttons are found
 * by their visible text in the latest dialog's decor view, not by view ids.
 */
package com.eldero.android.weexlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.product.component.ListTestSupport;
import com.eldero.android.weexlib.intent.WXPageActivity;
import com.eldero.android.weexlib.navigator.RouterTracker;
import com.taobao.weex.common.WXException;


import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.Duration;
import java.util.Base64;
import java.util.Map;

/** Weex modules as a page calls them through the host's module registry. */
@RunWith(RobolectricTestRunner.class)
public class WeexModulesTest {

    private Activity activity;
    private WeexPage page;

    /**
     * Each test gets its own activity and page, so answers collected in one test do not carry into
     * the next.
     */
    @Before
    public void setUp() throws WXException {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new WeexPage(activity);
    }

    /**
     * Depth-first search for the first visible TextView whose text equals the given string
     * exactly. It returns null when none matches, so a following performClick fails with a
     * NullPointerException.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.getVisibility() == View.VISIBLE) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first view of the given type in depth-first, child-index order, including the
     * root itself; unlike findText, it does not check visibility.
     */
    private static <T extends View> T findOne(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findOne(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Fails unless a dialog was shown and is still showing, then returns its window's root view
     * for the finders above.
     */
    private static View latestDialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void nameNothingRegisteredFails() {
        // The registry throws for an unregistered module name, and the message quotes that name.
        WXException e = assertThrows(WXException.class, () -> page.call("DHNothing", "toast", "[\"hi\"]"));
        assertTrue(e.getMessage(), e.getMessage().contains("no module registered as \"DHNothing\""));
    }

    @Test
    public void notificationAlertAnswersWithButtonIndex() throws Exception {
        page.call("DHNotification", "alert", "[{\"title\":\"提示\",\"message\":\"已提交\",\"buttonName\":\"知道了\"}]");
        View root = latestDialogView();
        assertNotNull(findText(root, "已提交"));
        // There is no answer while the alert is open; the answer arrives only when its button is
        // clicked.
        assertTrue(page.answers.isEmpty());

        findText(root, "知道了").performClick();

        assertEquals("true", page.last().get("result"));
        assertTrue(((Map<?, ?>) page.last().get("data")).containsKey("buttonIndex"));
    }

    @Test
    public void notificationConfirmAnswersWhichButton() throws Exception {
        page.call("DHNotification", "confirm", "[{\"message\":\"删除吗\",\"buttonLabels\":[\"取消\",\"删除\"]}]");
        findText(latestDialogView(), "删除").performClick();
        // The index for the second label; the next confirm records the index for the first label,
        // and the test only requires the two to differ, not any particular numbering.
        Object right = ((Map<?, ?>) page.last().get("data")).get("buttonIndex");

        page.call("DHNotification", "confirm", "[{\"message\":\"删除吗\",\"buttonLabels\":[\"取消\",\"删除\"]}]");
        findText(latestDialogView(), "取消").performClick();
        Object left = ((Map<?, ?>) page.last().get("data")).get("buttonIndex");

        assertEquals(2, page.answers.size());
        assertNotEquals(left, right);
    }

    @Test
    public void notificationToastShowsTheText() throws Exception {
        page.call("DHNotification", "toast", "[\"保存成功\"]");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("true", page.last().get("result"));
    }

    @Test
    public void notificationPickerAnswersChosenPosition() throws Exception {
        page.call("DHNotification", "showPicker", "[{\"title\":\"字号\",\"index\":1,\"data\":[\"小\",\"中\",\"大\"]}]");
        View root = latestDialogView();
        // The picker opens at index 1, is moved to 2 and confirmed with the done button (label
        // from the jm_done resource), so the answered buttonIndex is 2.
        findOne(root, NumberPicker.class).setValue(2);
        findText(root, activity.getString(com.eldero.android.complat.R.string.jm_done)).performClick();

        assertEquals(2, ((Map<?, ?>) page.last().get("data")).get("buttonIndex"));
    }

    @Test
    public void notificationRegionPickerAnswersTheRegionShown() throws Exception {
        page.call("DHNotification", "showRegionPicker",
                "[{\"level\":\"3\",\"province\":\"北京市\",\"cityName\":\"北京市\",\"region\":\"海淀区\"}]");
        findText(latestDialogView(), "确定").performClick();
        // Idles the main looper so that any answer posted after the click has run before the last
        // answer is read.
        shadowOf(Looper.getMainLooper()).idle();

        Map<?, ?> region = (Map<?, ?>) page.last().get("data");
        assertEquals("北京市", region.get("province"));
        assertEquals("北京市", region.get("cityName"));
        assertEquals("海淀区", region.get("region"));
    }

    @Test
    public void cryptoAesAndRsaRoundTrip() throws Exception {
        // The key is 16 ASCII characters, which is 16 bytes, the size of an AES-128 key. The
        // cipher text must differ from the input and decrypt back to it with the same key.
        page.call("crypto", "encrypt", "[{\"key\":\"1234567890abcdef\",\"data\":\"办件编号42\"}]");
        String cipher = (String) page.last().get("data");
        assertNotEquals("办件编号42", cipher);
        page.call("crypto", "decrypt", "[{\"key\":\"1234567890abcdef\",\"data\":\"" + cipher + "\"}]");
        assertEquals("办件编号42", page.last().get("data"));

        // A fresh 1024-bit RSA pair whose keys are passed as Base64 of getEncoded, which gives
        // X.509 for the public key and PKCS#8 for the private key.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String pub = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
        String pri = Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded());
        page.call("crypto", "encryptRSA", "[{\"key\":\"" + pub + "\",\"data\":\"secret\"}]");
        String rsa = (String) page.last().get("data");
        page.call("crypto", "decryptRSA", "[{\"key\":\"" + pri + "\",\"data\":\"" + rsa + "\"}]");
        assertEquals("secret", page.last().get("data"));
    }

    @Test
    public void deviceAnswersModelAndUuid() throws Exception {
        page.call("DHDevice", "deviceModel", "[]");
        assertEquals(Build.MODEL, page.last().get("data"));
        page.call("DHDevice", "deviceUUID", "[]");
        // deviceUUID answers the value held in ConstantNew.ANDROID_ID.
        assertEquals(ConstantNew.ANDROID_ID, page.last().get("data"));
    }

    @Test
    public void communicationCallOpensTheDialer() throws Exception {
        // The number is padded with spaces, yet the dial URI is tel:12345, so the module trims it;
        // it opens the dialer with ACTION_DIAL rather than placing the call.
        page.call("DHCommunication", "call", "[{\"phone\":\" 12345 \"}]");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:12345"), dial.getData());
    }

    @Test
    public void storageKeepsRemovesAndEncryptsItems() throws Exception {
        page.call("DHStorage", "setItem", "[\"token\",\"abc\"]");
        page.call("DHStorage", "getItem", "[\"token\"]");
        assertEquals("abc", page.last().get("data"));
        page.call("DHStorage", "removeItem", "[\"token\"]");
        page.call("DHStorage", "getItem", "[\"token\"]");
        // A removed key reads back as an empty string, not as null or a failure.
        assertEquals("", page.last().get("data"));

        // encrypt takes an object and answers an object with the same key whose value is the
        // cipher text; decrypt takes that object back and restores the original value.
        page.call("DHStorage", "encrypt", "[{\"idcard\":\"370102199001011234\"}]");
        String cipher = (String) ((Map<?, ?>) page.last().get("data")).get("idcard");
        assertNotEquals("370102199001011234", cipher);
        // JSONObject builds the argument so that the cipher text is escaped correctly inside the
        // JSON array.
        page.call("DHStorage", "decrypt", "[" + new JSONObject().put("idcard", cipher) + "]");
        assertEquals("370102199001011234", ((Map<?, ?>) page.last().get("data")).get("idcard"));
    }

    @Test
    public void weexStorageAnswersThroughTheEngineStore() throws Exception {
        page.call("storage", "setItem", "[\"city\",\"济南\"]");
        // The engine's own storage module answers "success" where the other modules answer "true".
        assertEquals("success", page.last().get("result"));
        page.call("storage", "getItem", "[\"city\"]");
        assertEquals("济南", page.last().get("data"));
    }

    @Test
    public void captchaGivesAnImage() throws Exception {
        page.call("captcha", "generateCaptchaWithSize", "[{\"width\":120,\"height\":40}]");
        String image = (String) page.last().get("data");
        // Only checks that a long string came back; 100 is a floor, not a length worked out from
        // the 120 by 40 size.
        assertTrue(image.length() > 100);
    }

    /** An album image edited before it is returned: the edit is answered and the chosen file stays as it was. */
    @Test
    public void photoFromAlbumEditedIsAnsweredAndTheChosenFileKept() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        java.io.File chosen = new java.io.File(activity.getCacheDir(), "chosen.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(120, 80, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", chosen);
        byte[] before = java.nio.file.Files.readAllBytes(chosen.toPath());
        // The options object is a JSON string inside the JSON array, so its quotes are escaped
        // once for Java and once for the JSON string that holds them.
        page.call("DHPhotos", "choosePhotosFromLibrary", "[\"0\",\"{\\\"isEdit\\\":true}\"]");
        // Discards the selector start, so the next started-for-result read below is the editor.
        shadowOf(activity).getNextStartedActivityForResult();
        page.instance.onActivityResult(ConstantNew.IMAGE_CODE, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new java.util.ArrayList<>(java.util.Collections.singletonList(chosen.getPath()))));

        // Builds the editor from the intent the module started and finishes it with its done
        // button; its result code is then passed back under IMAGE_EDIT_CODE, as the system would.
        Activity editor = Robolectric.buildActivity(com.eldero.android.complat.widget.edit_image.IMGEditActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        editor.findViewById(com.eldero.android.complat.R.id.tv_done).performClick();
        page.instance.onActivityResult(ConstantNew.IMAGE_EDIT_CODE, shadowOf(editor).getResultCode(), null);

        assertEquals("true", page.last().get("result"));
        assertEquals(1, ((java.util.List<?>) ((Map<?, ?>) page.last().get("data")).get("picPath")).size());
        // The chosen file's bytes must be the same after editing as before.
        assertTrue(java.util.Arrays.equals(before, java.nio.file.Files.readAllBytes(chosen.toPath())));
    }

    @Test
    public void biometricsAvailabilityFollowsTheSensor() throws Exception {
        // Toggling hardware detection on the fingerprint shadow flips the availability answer
        // between "false" and "true".
        ShadowFingerprintManager fingerprints = Shadow.extract(activity.getSystemService(Context.FINGERPRINT_SERVICE));
        fingerprints.setIsHardwareDetected(false);
        page.call("biometrics", "biometricsAvaliable", "[]");
        assertEquals("false", page.last().get("result"));

        fingerprints.setIsHardwareDetected(true);
        page.call("biometrics", "biometricsAvaliable", "[]");
        assertEquals("true", page.last().get("result"));
    }

    @Test
    public void biometricsAuthenticationAnswersSuccess() throws Exception {
        ShadowFingerprintManager fingerprints = Shadow.extract(activity.getSystemService(Context.FINGERPRINT_SERVICE));
        fingerprints.setIsHardwareDetected(true);
        // With hardware present and one enrolled fingerprint, authWithBiometrics shows a dialog; a
        // successful scan then answers "true" and dismisses it.
        fingerprints.setDefaultFingerprints(1);
        page.call("biometrics", "authWithBiometrics", "[]");
        assertTrue(latestDialogView().isShown());

        fingerprints.authenticationSucceeds();

        assertEquals("true", page.last().get("result"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void eventOpenUrlOpensWeexPage() throws Exception {
        // Called without a callback. The check is the started activity, whose data URI is a JSON
        // object naming the bundle under WeexBundle.
        page.instance.callModuleMethod("event", "openURL", "[\"https://pages.example/app/list.js\"]");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXPageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://pages.example/app/list.js", new JSONObject(opened.getData().toString()).getString("WeexBundle"));
    }

    /** openURL with a scheme that no installed app takes leaves the page running. */
    @Test
    public void eventOpenUrlWithASchemeNoAppTakesDoesNotCrash() throws Exception {
        // checkActivities(true) makes starting an intent that no activity resolves throw, as on a
        // device, so this shows that openURL copes with such a scheme.
        shadowOf(activity.getApplication()).checkActivities(true);
        page.instance.callModuleMethod("event", "openURL", "[\"bankapp://pay/order\"]");
        assertFalse(activity.isFinishing());
    }

    /** push opens a .js URL as a Weex page with its bar settings; without a URL it fails. */
    @Test
    public void navigatorPushOpensWeexPageWithItsBarSettings() throws Exception {
        // push drops a call within 800 ms of the last one
        ListTestSupport.resetTimeKeepers();
        // With no url, push answers "false".
        page.call("navigator", "push", "[{\"title\":\"详情\"}]");
        assertEquals("false", page.last().get("result"));

        // One second is past the 800 ms window, so the second push is not dropped.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        page.call("navigator", "push", "[{\"url\":\"https://pages.example/app/detail.js\",\"title\":\"详情\",\"hideBar\":true,\"statusBarStyle\":\"Dark\"}]");

        Intent opened = shadowOf(activity).getNextStartedActivity();
        JSONObject params = new JSONObject(opened.getData().toString());
        assertEquals("https://pages.example/app/detail.js", params.getString("WeexBundle"));
        assertEquals("详情", params.getString("WeexTitle"));
        // Flags arrive as strings in the page data: hideBar true becomes "true", and
        // statusBarStyle "Dark" becomes WeexIsDark "true".
        assertEquals("true", params.getString("WeexHideBar"));
        assertEquals("true", params.getString("WeexIsDark"));
        assertEquals("true", page.last().get("result"));
    }

    /** A page closed by close leaves the router, so a later pop closes the page under it. */
    @Test
    public void navigatorPopAfterCloseClosesThePageBelow() throws Exception {
        Activity below = Robolectric.buildActivity(Activity.class).setup().get();
        // Registers the two pages bottom first, so the page's own activity is on top when close is
        // called.
        RouterTracker.getInstance().push(below, "/app/list.js");
        RouterTracker.getInstance().push(activity, "/app/detail.js");
        page.call("navigator", "close", "[{}]");
        page.call("navigator", "pop", "[{}]");
        assertTrue(below.isFinishing());
    }

    @Test
    public void locationAnswersTheFixAndDistanceWithPermission() throws Exception {
        ListTestSupport.deviceIsAt(36.65, 117.12);
        page.call("DHLocation", "currentLoaction", "[]");
        // Without ACCESS_COARSE_LOCATION the call answers "false" and shows the refusal toast.
        assertEquals("false", page.last().get("result"));
        assertEquals("您已拒绝权限，无法使用定位组件", ShadowToast.getTextOfLatestToast());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        page.call("DHLocation", "currentLoaction", "[]");
        Map<?, ?> fix = (Map<?, ?>) page.last().get("data");
        assertEquals(36.65, (Double) fix.get("latitude"), 1e-9);
        assertEquals(117.12, (Double) fix.get("longitude"), 1e-9);

        page.call("DHLocation", "distance", "[{\"latitude\":36.65,\"longitude\":117.12}]");
        // The distance from the fix just made to the same point is zero, formatted with two
        // decimals and a "km" suffix.
        assertEquals("0.00km", page.last().get("data"));
    }

    @Test
    public void uploadOpensTheFilePickerAndAnswersCancel() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.call("DHUpload", "onSubmit", "[]");
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        // The upload picker's result comes back under request code 1, and a cancelled result is
        // answered with "cancel".
        page.instance.onActivityResult(1, Activity.RESULT_CANCELED, null);

        assertEquals("cancel", page.last().get("result"));
    }
}
