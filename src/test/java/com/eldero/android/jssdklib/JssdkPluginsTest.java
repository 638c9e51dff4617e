/*
 * Drives the JS-SDK plug-ins the way a page does, by calling the Cordova bridge's exec on a live
 * CordovaActivity and reading the JavaScript evaluated back into the WebView. Every call idles the
 * main looper so queued plug-in work runs. Answers that wait on a stub server or a chain of
 * screens are polled for by callback id. Screens a plug-in opens for a result are found among the
 * activity's started intents and answered by hand. Static switches, the validity flag, the
 * permission flag, a system property and FileProvider's cache outlive a test, so setUp and
 * tearDown, and for FileProvider the test itself, put them back.
 */
package com.eldero.android.jssdklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.ServerRedirect;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.product.component.ListTestSupport;
import com.eldero.android.utils.PermissionConfig;
import com.eldero.android.widget.TransparentActivity;
import com.eldero.stub.server.StubServer;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONObject;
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
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The JS-SDK plug-ins as a web page calls them: through the Cordova host's bridge, the plug-in
 * manager and res/xml/config.xml, with each answer back in the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JssdkPluginsTest {

    /**
     * The base handed to ConstantNew.init, and in one test to HttpUtils, in the server-backed
     * tests.
     */
    private static final String BASE = "https://app.gov-portal.example/jmas-jimp-server/";

    private CordovaActivity activity;
    private SystemWebView webView;
    private StubServer server;
    /**
     * Numbers the callback ids within one test; JUnit makes a new instance per test, so it
     * restarts at 0.
     */
    private int calls;

    @Before
    public void setUp() {
        // Initialised before the activity is built, since the plug-ins run inside it.
        UtilsInit.init(RuntimeEnvironment.getApplication());
        // The state after the app passed its check and the server opened the light app's plug-ins.
        CordovaWebViewImpl.isvalid = true;
        setSwitches(true);
        // A static that a previous test may have left set, so it is put back to false before each
        // test.
        PermissionConfig.isRequestingPermission = false;
        ActivityController<CordovaActivity> controller = Robolectric.buildActivity(CordovaActivity.class).setup();
        activity = controller.get();
        activity.loadUrl("https://pages.test/app.html");
        // The WebView is the first child of the content view, and its shadow gives access to the
        // JS bridge and to the evaluated script.
        webView = (SystemWebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @After
    public void tearDown() {
        // Turns all switches back on, because pluginRefusedWhileItsSwitchIsOff turns two of them
        // off.
        CordovaWebViewImpl.isvalid = false;
        setSwitches(true);
        // Only the server-backed tests start a server, so this is null in the rest.
        if (server != null) {
            server.stop();
        }
        System.clearProperty(ServerRedirect.PROPERTY);
    }

    /**
     * One value for all seven plug-in group switches.
     */
    private static void setSwitches(boolean on) {
        ConstantNew.GOT_DEVICE_PLUGIN = on;
        ConstantNew.GOT_MEDIA_PLUGIN = on;
        ConstantNew.GOT_REQUEST_PLUGIN = on;
        ConstantNew.GOT_NOTIFICATION_PLUGIN = on;
        ConstantNew.GOT_SHARE_PLUGIN = on;
        ConstantNew.GOT_WINDOW_PLUGIN = on;
        ConstantNew.GOT_USER_PLUGIN = on;
    }

    /** The page's cordova.exec(service, action, args); returns the callback id. */
    private String exec(String service, String action, String args) throws Exception {
        // The ids look like "StoragePlugin0", "StoragePlugin1", so ids within one test never
        // repeat.
        String callbackId = service + (calls++);
        // The bridge object's type is not named here, so exec is found by reflection with four
        // String parameters: service, action, callback id and the JSON argument array.
        Object bridge = shadowOf(webView).getJavascriptInterface(SystemWebViewEngine.BRIDGE_NAME);
        bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class)
                .invoke(bridge, service, action, callbackId, args);
        // The plug-in's work and its answer are posted to the main looper, so they run only on
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
        return callbackId;
    }

    /** The last answer the page got, or null. */
    private String answer() {
        // Only the most recent script is kept, so each test reads the answer right after the call
        // that produced it. null means nothing has been evaluated yet.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    /** Waits for an answer to callbackId (from a server call). */
    private String awaitAnswer(String callbackId) throws InterruptedException {
        // Polls for up to 10 s, idling the looper every 10 ms. The id is matched with its quotes,
        // so "X1" is not taken for "X10". On timeout the last answer is returned, and the test's
        // own assertion fails with that text.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            String js = answer();
            if (js != null && js.contains("\"" + callbackId + "\"")) {
                return js;
            }
            Thread.sleep(10);
        }
        return answer();
    }

    private static String ok(String callbackId, String message) {
        // Cordova's success form: success true, status 1, one argument and keepCallback false. The
        // message must already be JSON, quoted if it is a string.
        return "cordova.callbackFromNative(\"" + callbackId + "\",true,1,[" + message + "],false);";
    }

    private static View findText(View view, String text) {
        // Unlike the dialog test's finder, this one ignores visibility and compares plain strings.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void alertAnswersWithTheButtonPressed() throws Exception {
        // The arguments are title, message and button text.
        String id = exec("NotificationPlugin", "alert", "[\"提示\",\"办理成功\",\"知道了\"]");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(findText(dialog.getWindow().getDecorView(), "办理成功"));

        findText(dialog.getWindow().getDecorView(), "知道了").performClick();

        String js = answer();
        // The payload is a JSON string inside the JS call, hence the escaped quotes. Only the
        // buttonIndex key is checked, not its value.
        assertTrue(js, js.startsWith("cordova.callbackFromNative(\"" + id + "\",true,1,[\"{\\\"buttonIndex\\\":"));
    }

    @Test
    public void confirmAnswersWhichOfTwoButtons() throws Exception {
        String id = exec("NotificationPlugin", "confirm", "[\"提示\",\"确认提交？\",[\"提交\",\"取消\"]]");
        Dialog dialog = ShadowDialog.getLatestDialog();
        findText(dialog.getWindow().getDecorView(), "取消").performClick();
        String cancel = answer();
        assertTrue(cancel, cancel.contains("\"" + id + "\",true"));

        String id2 = exec("NotificationPlugin", "confirm", "[\"提示\",\"确认提交？\",[\"提交\",\"取消\"]]");
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交").performClick();
        String submit = answer();
        assertTrue(submit, submit.contains("\"" + id2 + "\",true"));
        // the two buttons give different indexes
        assertTrue(!cancel.substring(cancel.indexOf('[')).equals(submit.substring(submit.indexOf('['))));
    }

    @Test
    public void toastShowsTheText() throws Exception {
        String id = exec("NotificationPlugin", "toast", "[\"已保存\"]");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        assertEquals(ok(id, "\"success\""), answer());
    }

    @Test
    public void pluginRefusedWhileItsSwitchIsOff() throws Exception {
        // With its switch off, a plug-in shows a toast and evaluates no script at all, so answer()
        // stays null.
        ConstantNew.GOT_NOTIFICATION_PLUGIN = false;
        exec("NotificationPlugin", "toast", "[\"已保存\"]");
        assertEquals("页面控件组件未被开启", ShadowToast.getTextOfLatestToast());
        assertNull(answer());

        ConstantNew.GOT_DEVICE_PLUGIN = false;
        // Storage belongs to the device switch, so turning that switch off refuses it with the
        // device message.
        exec("StoragePlugin", "setItem", "[\"k\",\"v\"]");
        assertEquals("设备能力组件未被开启", ShadowToast.getTextOfLatestToast());
        assertNull(answer());
    }

    @Test
    public void storageKeepsGivesAndRemovesAnItem() throws Exception {
        String set = exec("StoragePlugin", "setItem", "[\"token\",\"abc123\"]");
        assertEquals(ok(set, "\"保存成功\""), answer());
        String get = exec("StoragePlugin", "getItem", "[\"token\"]");
        assertEquals(ok(get, "\"abc123\""), answer());
        String remove = exec("StoragePlugin", "removeItem", "[\"token\"]");
        assertEquals(ok(remove, "\"删除成功\""), answer());
        String again = exec("StoragePlugin", "getItem", "[\"token\"]");
        // After removal, getItem answers an empty string rather than an error.
        assertEquals(ok(again, "\"\""), answer());
    }

    @Test
    public void storageEncryptsAndDecryptsEachField() throws Exception {
        exec("StoragePlugin", "encrypt", "[{\"idcard\":\"370102199001011234\"}]");
        String js = answer();
        // The single argument sits between the first '[' and the last ']' and is parsed as a JSON
        // object.
        JSONObject encrypted = new JSONObject(js.substring(js.indexOf('[') + 1, js.lastIndexOf(']')));
        String cipher = encrypted.getString("idcard");
        // The cipher must be present and must differ from the plain value.
        assertTrue(!cipher.isEmpty() && !cipher.equals("370102199001011234"));

        // The encrypted object is written back as JSON text, forming the argument array for
        // decrypt.
        String id = exec("StoragePlugin", "decrypt", "[" + encrypted + "]");
        String plain = answer();
        assertTrue(plain, plain.startsWith("cordova.callbackFromNative(\"" + id + "\",true"));
        assertEquals("370102199001011234", new JSONObject(plain.substring(plain.indexOf('[') + 1,
                plain.lastIndexOf(']'))).getString("idcard"));
    }

    @Test
    public void storageDecryptOfABadCipherAnswersAnError() throws Exception {
        // The value was not produced by encrypt, and decrypting it must answer with success false
        // instead of throwing.
        String id = exec("StoragePlugin", "decrypt", "[{\"idcard\":\"bm90IGEgY2lwaGVy\"}]");
        String js = answer();
        assertTrue(js, js.startsWith("cordova.callbackFromNative(\"" + id + "\",false,"));
    }

    @Test
    public void networkTypeOfTheDevice() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active, connected Wi-Fi network must answer "WIFI", and no active network must answer
        // "none".
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        String id = exec("NetworkTypePlugin", "getNetworkType", "[]");
        assertEquals(ok(id, "\"WIFI\""), answer());

        shadowOf(cm).setActiveNetworkInfo(null);
        String none = exec("NetworkTypePlugin", "getNetworkType", "[]");
        assertEquals(ok(none, "\"none\""), answer());
    }

    @Test
    public void callPhoneAndSendMessageOpenTheDialerAndMessages() throws Exception {
        // The plug-in opens the dialer and the message app with the number filled in, rather than
        // calling or sending.
        exec("CommunicationPlugin", "callPhone", "[\"12345\"]");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12345", dial.getDataString());

        exec("CommunicationPlugin", "sendMessage", "[\"12345\"]");
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:12345", sms.getDataString());
    }

    @Test
    public void launchAppStartsAnInstalledAppOnly() throws Exception {
        // Both the package and a launcher activity for it are registered, so a lookup of the
        // package's launcher intent resolves.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.bus";
        shadowOf(activity.getPackageManager()).installPackage(info);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.bus");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launch, new android.content.pm.ResolveInfo() {{
            activityInfo = new android.content.pm.ActivityInfo();
            activityInfo.packageName = "com.example.bus";
            activityInfo.name = "com.example.bus.Main";
        }});

        String id = exec("LauncherPlugin", "launchApp", "[\"com.example.bus\"]");
        assertEquals(ok(id, "{\"result\":true}"), answer());
        // The launch is looked for on the application's shadow, since that is where the started
        // intent is recorded.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.example.bus", started.getComponent().getPackageName());

        // For a package that is not installed, the answer is result false and nothing is started.
        String missing = exec("LauncherPlugin", "launchApp", "[\"com.example.none\"]");
        assertEquals(ok(missing, "{\"result\":false}"), answer());
    }

    /** getQRCode: after the permission screen the scanner opens, and its text is the page's answer. */
    @Test
    public void getQRCodeOpensTheScannerAndAnswersItsText() throws Exception {
        // The permissions are granted up front, so the permission screen that passPermissionScreen
        // runs finds them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String id = exec("QRCodePlugin", "getQRCode", "[]");

        passPermissionScreen();

        org.robolectric.shadows.ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(com.eldero.android.complat.widget.qrcode.activity.CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanner's answer is faked with the same "SCAN_RESULT" extra the scan screen returns.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "QR-PAY-0001"));

        assertEquals(ok(id, "\"QR-PAY-0001\""), awaitAnswer(id));
    }

    @Test
    public void getLocationAsksPermissionThenAnswersTheFix() throws Exception {
        // The fix that the latitude and longitude checks below expect.
        ListTestSupport.deviceIsAt(36.65, 117.12);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);

        String id = exec("GetLocationPlugin", "getLocation", "[]");

        // the permission screen, opened for a result
        TransparentActivity permission = passPermissionScreen();
        assertTrue(permission.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(permission).getResultCode());

        String js = awaitAnswer(id);

        assertTrue(js, js.startsWith("cordova.callbackFromNative(\"" + id + "\",true,1,["));
        JSONObject location = new JSONObject(js.substring(js.indexOf('[') + 1, js.lastIndexOf(']')));
        // The coordinates pass through JSON as doubles, so they are compared with a tolerance of
        // 1e-9.
        assertEquals(36.65, location.getDouble("latitude"), 1e-9);
        assertEquals(117.12, location.getDouble("longitude"), 1e-9);
    }

    /** getDistance to a target with nothing after its comma: the page gets an error, the app runs on. */
    @Test
    public void getDistanceToAnIncompleteTargetAnswersAnError() throws Exception {
        ListTestSupport.deviceIsAt(36.65, 117.12);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The target "36.65," has nothing after its comma, which must produce an error answer
        // rather than a crash.
        String id = exec("GetLocationPlugin", "getDistance", "[\"36.65,\"]");
        passPermissionScreen();

        String js = awaitAnswer(id);
        assertTrue(js, js.startsWith("cordova.callbackFromNative(\"" + id + "\",false,"));
    }

    @Test
    public void requestJPaaSAnswersFromTheServer() throws Exception {
        // The stub server is started for this test, and tearDown stops it.
        server = StubServer.start().useForApp();
        HttpUtils.getInstance().setBaseUrl(BASE);
        ConstantNew.init(BASE, null, null, null, null);

        String id = exec("RequestPlugin", "requestJPaaS", "[\"jmopennzjk\",\"hqyymy\","
                + "{\"appUrl\":\"http://127.0.0.1/lightapp/index.html\"},false]");
        String js = awaitAnswer(id);

        assertTrue(js, js.startsWith("cordova.callbackFromNative(\"" + id + "\",true,1,["));
        JSONObject answer = new JSONObject(js.substring(js.indexOf('[') + 1, js.lastIndexOf(']')));
        // The key read from the answer's data object must match the stub server's reply.
        assertEquals("lightapp-key", answer.getJSONObject("data").getString("key"));
    }

    @Test
    public void onSubmitUploadsTheChosenFile() throws Exception {
        server = StubServer.start().useForApp();
        ConstantNew.init(BASE, null, null, null, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A small file in the cache directory that stands for the document the user picks.
        java.io.File chosen = new java.io.File(activity.getCacheDir(), "form.pdf");
        java.nio.file.Files.write(chosen.toPath(), "%PDF-1.4 form".getBytes("UTF-8"));

        String id = exec("UploadPlugin", "onSubmit", "[]");
        passPermissionScreen();

        // the system file picker, then the file the user chose
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The plug-in must open the system picker with ACTION_GET_CONTENT, and the picked file's
        // Uri is returned to it.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(chosen)));
        String js = awaitAnswer(id);

        assertTrue(js, js.startsWith("cordova.callbackFromNative(\"" + id + "\",true,1,["));
        JSONObject data = new JSONObject(js.substring(js.indexOf('[') + 1, js.lastIndexOf(']')));
        assertEquals("form.pdf", data.getString("filename"));
        // The answer carries the file name and a URL under the stub server's /files/ path.
        assertTrue(data.getString("fileurl").startsWith(server.url() + "/files/"));
    }

    /** chooseVideo: the album row, the system picker, then the chosen video uploaded and its URL answered. */
    @Test
    public void chooseVideoUploadsTheChosenVideo() throws Exception {
        server = StubServer.start().useForApp();
        ConstantNew.init(BASE, null, null, null, null);
        java.io.File video = new java.io.File(activity.getCacheDir(), "clip.mp4");
        java.nio.file.Files.write(video.toPath(), "ftypmp42 clip".getBytes("UTF-8"));

        String id = exec("VideoPlugin", "chooseVideo", "[]");
        // The sheet's "选取视频" row is pressed through clickRow, because the text view itself may not
        // take the click.
        clickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "选取视频");
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(video)));
        String js = awaitAnswer(id);

        assertTrue(js, js.startsWith("cordova.callbackFromNative(\"" + id + "\",true,1,["));
        JSONObject answer = new JSONObject(js.substring(js.indexOf('[') + 1, js.lastIndexOf(']')));
        assertEquals("true", answer.getString("result"));
        String url = answer.getString("videoPath");
        // The uploaded video's URL must be under /files/ and keep the original name clip.mp4.
        assertTrue(url, url.startsWith(server.url() + "/files/") && url.endsWith("clip.mp4"));
    }

    @Test
    public void getLocationRefusedPermissionGivesNoFix() throws Exception {
        // No permissions are granted in this test, so the request is answered with
        // RESULT_CANCELED.
        String id = exec("GetLocationPlugin", "getLocation", "[]");
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();

        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);

        // A refusal must show the toast and also answer the page with success false.
        assertEquals("您已拒绝权限，无法使用定位组件", ShadowToast.getTextOfLatestToast());
        String js = answer();
        assertTrue(js, js.startsWith("cordova.callbackFromNative(\"" + id + "\",false,"));
    }

    /** Passes the permission screen that the plug-in opened for a result, with the permissions granted, and hands its answer back. */
    private TransparentActivity passPermissionScreen() {
        // The permission screen is really built from the intent the plug-in sent, so it runs its
        // own checks. Its result code and intent are then returned to the host. The looper is
        // idled after each step so the screen finishes and the plug-in can go on.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TransparentActivity.class.getName(), asked.intent.getComponent().getClassName());
        TransparentActivity permission = Robolectric.buildActivity(TransparentActivity.class, asked.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).receiveResult(asked.intent, shadowOf(permission).getResultCode(), shadowOf(permission).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return permission;
    }

    /** A row of a sheet or list: the first view from the text up that takes the click. */
    private static void clickRow(View root, String text) {
        View view = findText(root, text);
        // A view's performClick returns true only when it has a click listener, so the walk climbs
        // from the text to the first view that handles the click. If no view does, the result is
        // null, and the assertion then fails with the text as its message.
        while (view != null && !view.performClick()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertNotNull(text, view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device's media store, holding the given image files. */
    public static class MediaStoreProvider extends android.content.ContentProvider {
        /**
         * This list is static and shared across tests, so the test that uses it clears it first.
         */
        static final List<String> IMAGES = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection,
                String[] selectionArgs, String sortOrder) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            for (String path : IMAGES) {
                // Every row is filled as a path and then the current time in seconds, so the
                // chooser's projection must have exactly two columns.
                cursor.addRow(new Object[]{path, System.currentTimeMillis() / 1000});
            }
            return cursor;
        }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /** chooseImage: album row, permission, the image selector, then the chosen image uploaded and its URL answered. */
    @Test
    public void chooseImageUploadsTheImageChosenInTheSelector() throws Exception {
        server = StubServer.start().useForApp();
        ConstantNew.init(BASE, null, null, null, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        java.io.File photo = new java.io.File(activity.getCacheDir(), "photo.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            // A real 60 by 40 JPEG, so the selector and the upload can decode it.
            android.graphics.Bitmap.createBitmap(60, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        MediaStoreProvider.IMAGES.clear();
        MediaStoreProvider.IMAGES.add(photo.getAbsolutePath());
        // The provider is registered under MediaStore's authority, so the selector's image query
        // returns this one photo.
        Robolectric.setupContentProvider(MediaStoreProvider.class, android.provider.MediaStore.AUTHORITY);

        String id = exec("ChooseImagePlugin", "chooseImage", "[500]");
        clickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中获取");

        passPermissionScreen();

        // the image selector: pick the one image and confirm
        org.robolectric.shadows.ShadowActivity.IntentForResult select = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(com.eldero.android.complat.widget.choose_image.MultiImageSelectorActivity.class.getName(),
                select.intent.getComponent().getClassName());
        Activity selector = Robolectric.buildActivity(
                com.eldero.android.complat.widget.choose_image.MultiImageSelectorActivity.class, select.intent).setup().get();
        android.widget.GridView grid = selector.findViewById(com.eldero.android.complat.R.id.mis_grid);
        // populateItems creates the grid's child views, so getChildAt(0) gives the first cell
        // instead of null.
        shadowOf(grid).populateItems();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        selector.findViewById(com.eldero.android.complat.R.id.mis_commit).performClick();
        assertTrue(selector.isFinishing());
        // The selector's result is returned to the host as the answer to the plug-in's request.
        shadowOf(activity).receiveResult(select.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        String js = awaitAnswer(id);

        assertTrue(js, js.startsWith("cordova.callbackFromNative(\"" + id + "\",true,1,["));
        JSONObject answer = new JSONObject(js.substring(js.indexOf('[') + 1, js.lastIndexOf(']')));
        assertEquals("true", answer.getString("result"));
        // picPath is an array of URLs, and its first entry belongs to the uploaded photo.
        String url = answer.getJSONArray("picPath").getString(0);
        assertTrue(url, url.startsWith(server.url() + "/files/"));
    }

    /** takingPictures: permission, the camera writes the photo where the file provider's URI names it, then it is uploaded and its URL answered. */
    @Test
    public void takingPicturesUploadsThePhotoTheCameraTook() throws Exception {
        // The cache is cleared both before and after this test, so roots resolved for an earlier
        // test's directories do not carry over.
        forgetFileProviderRoots();
        server = StubServer.start().useForApp();
        ConstantNew.init(BASE, null, null, null, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String id = exec("ChooseImagePlugin", "takingPictures", "[500]");
        passPermissionScreen();

        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        android.net.Uri output = camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The camera intent's EXTRA_OUTPUT must name the plug-in's temporary file, and the test
        // writes a JPEG there in place of the camera.
        assertTrue(output.toString().endsWith(com.eldero.android.jssdklib.camera.ChooseImagePlugin.mTmpFile.getName()));
        try (java.io.OutputStream out = new java.io.FileOutputStream(com.eldero.android.jssdklib.camera.ChooseImagePlugin.mTmpFile)) {
            android.graphics.Bitmap.createBitmap(60, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The data is null because the photo already sits at the output Uri.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        String js = awaitAnswer(id);

        JSONObject answer = new JSONObject(js.substring(js.indexOf('[') + 1, js.lastIndexOf(']')));
        assertEquals("true", answer.getString("result"));
        assertTrue(answer.toString(), answer.getJSONArray("picPath").getString(0).startsWith(server.url() + "/files/"));
        forgetFileProviderRoots();
    }

    /** FileProvider keeps the roots it resolved in a static cache, but each test has new directories. */
    private static void forgetFileProviderRoots() throws Exception {
        // sCache is a private static map of FileProvider, reached by reflection. Clearing it makes
        // the provider read its roots again for the current test's directories.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }
}
