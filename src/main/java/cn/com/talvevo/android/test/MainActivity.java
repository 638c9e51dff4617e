/*
 * Runs a manual test screen for a hardware security key and a software crypto library. onCreate
 * wires each button to one step of a shared Test_SessionDLL_USBKEY object, and every step reports
 * success or failure in a dialog and in JITLOG. The one exception is the software sign/verify
 * button, which builds its own JCrypto session and prints to standard output. PIN and key-type
 * prompts use dialogs that block the calling UI thread by running a nested Looper.loop(). Close()
 * ends that loop by sending a message to a handler whose handleMessage throws. The dialog methods
 * share the mHandler and TempInputString fields, so only one prompt can be open at a time.
 */
package cn.com.talvevo.android.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import cn.com.talvevo.android.ida.util.ini.InIReader;
import cn.com.talvevo.android.ida.util.log.JITLOG;
import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.encoders.Base64;

import com.eldero.android.product.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Set;

/**
 * Holds one test object for its whole lifetime, so state set up by the init-key step carries over
 * to the later key buttons. onDestroy asks that object to end its session.
 */
public class MainActivity extends Activity {
    /**
     * Application context, kept for constructing the test object and reading resources through
     * InIReader.
     */
    private Context selfcontext = null;
    /**
     * Created once in onCreate and shared by every button handler and by onDestroy.
     */
    private Test_SessionDLL_USBKEY test_SessionDll = null;

    @Override
    protected void onDestroy() {
        // The base class is called first. The testend call then has any exception printed and
        // swallowed, so a failing session close cannot stop the activity from being destroyed.
        super.onDestroy();
        try {
            test_SessionDll.testend();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the PKIToolConfig system property to the pkitool.ini path before the test object
        // and any JCrypto objects in this method are created.
        System.setProperty("PKIToolConfig", "/sdcard/pkitool.ini");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_test);
        selfcontext = getApplicationContext();
        // Turns JITLOG output on for the whole process, so the start and end lines each button
        // writes are recorded.
        JITLOG.isLog = true;
        // Built before any listener is attached, so every handler below can dereference
        // test_SessionDll without a null check.
        test_SessionDll = new Test_SessionDLL_USBKEY(selfcontext);
        ((Button) findViewById(R.id.key_test_soft_sign_verify))
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        MessageBox message = new MessageBox();
                        // Sign test data with a fixed RSA key and verify it against the matching certificate
                        try {
                            // The key, certificate and payload are all fixed Base64 constants, so
                            // every run signs and verifies the same bytes.
                            JCrypto jcrypto = JCrypto.getInstance();
                            JKey key = new JKey("RSA_Private", Base64.decode("MIIChwIBADANBgkqhkiG9w0BAQEFAASCAmIwggJeAgEGLgXLSS1CO3ZrLoBWu3/fc8QSTyvDUPUO6/6RR+cXBguyL3VetaeFNgOPxhGP7ffdFdPk2AlTmi5vJmn/5nAv1GR8IEk0fi9zKxbfJTzcAhCi1jVam+9dJZnTbIdOHsNJQO7bJYpvJmMoxbkDVmZrsUmcPDfIP/NnZGDSFBmaRNrQ0+T8IfJRFKRDuCUFsSgcd4oPLN7i5Khqrr5IzJBFm7jAC2n3jbjjcmSTGn6F0jIpBqgA08rWWWPLCCrRn6gFtWo+gocsU0JMQiiZrJu6C/MMR+ok2P9Vp5s8JWP2UHskjhD58cLmnV56j11mph7IoFq+7V8Q5NM1Ktt1uY+8hb5gJRzrbJ9eum8k+WdOMWXfewIs0ZYVQa8Mw+4P5RWUkmqFyVPIRNfYp66W0EQwCxoaknP9WGRjxjJYcY5o8/UaGHq+tGQowQkbMRo1COlnMbHZ5Co1peCiOM7n5+qNgZ3CkITJS5i0NeM41Bc2XLcIFRplny3SDJkpIVXOdK1BPPknXxVm4wUE0sp5Y4RkNTqahdARR5enTXL1xbUaRTipVi70EGqbdVYBKFtHNHzB6lVOtyyBcrmZI1We7lqhPDaPcOSNMVGwp2XRvDVIprnFpsgOpCOQVVWMjNofE3ZvmQj50n/9hl0ZCvu2+zfC4QToI3bcUr/1R63SlNjUnmdYJac/pLdtYxN/T5UPV3R8vwCdyXoaArfXPQPJdfLwn/UihknB+vXTEJAXglKe/8biz3BRgnookD56s9DleLns5ghaA0b8gWiGbCy5oV0ZPnc5VSBtpiW8MmIGfP8aWuDRET0USFXLTjHL"));
                            X509Cert cert_np = new X509Cert(Base64.decode("MIICdjCCAd+gAwIBAgIIRTUCMF6AR3kwDQYJKoZIhvcNAQEFBQAwLDEPMA0GA1UEAxMGRGVtb0NBMQwwCgYDVQQKEwNKSVQxCzAJBgNVBAYTAkNOMB4XDTA1MDIyMjA5MjQ1OVoXDTE1MDIyMDA5MjQ1OVowTjEPMA0GA1UEAxMGbm9ybWFsMSAwHgYJKoZIhvcNAQkBFhFub3JtYWxAaml0LmNvbS5jbjEMMAoGA1UEChMDaml0MQswCQYDVQQGEwJjbjCBnzANBgkqhkiG9w0BAQEFAAOBjQAwgYkCgYEA3dQLYlofNdmzT/KXUE9mrNBdUQ3X/skr5wEimOQ/xOGeeJEe4dRq9MfyxuAR5XHkjFmjLuplzL/Z9aHcgH0YbPfGzaALGKZFSm8m8Sfx1SG37XAheRh5W0U6AANcXmokF6hec7LGbERnEhqdiFtFGcoz86NA1ZFA9y9FSYH343UCAwEAAaN/MH0wHwYDVR0jBBgwFoAUdsXVe5XOMJnisd+HHGGmks4jrNkwLgYDVR0fBCcwJTAjoCGgH4YdaHR0cDovLzE5Mi4xNjguOS4xNDAvY3JsMS5jcmwwCwYDVR0PBAQDAgTwMB0GA1UdDgQWBBQjg4s/NfDWvy9vxxtnadm9yrMdPzANBgkqhkiG9w0BAQUFAAOBgQAVmjt09ohVynM72qeT0ZSyA+L8AGXPzwoF8nKn9+AqBGpijfyyhaXLqEVfXkVIDjJ7dgqce4a9TThIaDxCE5JUgDoS9gzfZ5w7IX0931QXHhkvml2dYTYuxXMOrlbB2iIh2l+FCZUQoeb1IkgjUXktUYwmnpf17uTA26b0tThXeA=="));
                            // The JSOFT_LIB provider is initialized before a session is opened on
                            // it under the same name. Reversing these two calls would open a
                            // session on a provider that is not initialized.
                            jcrypto.initialize("JSOFT_LIB", null);
                            Session session = jcrypto.openSession("JSOFT_LIB");
                            Mechanism mechanism = new Mechanism("SHA1withRSAEncryption");
                            byte[] data = Base64
                                    .decode("dGVzdHNzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Rlc3Rzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3N0ZXN0c3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3NzdGVzdHNzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Rlc3Rzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3N0ZXN0c3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3NzdGVzdHNzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Rlc3Rzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3N0ZXN0c3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3NzdGVzdHNzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Rlc3Rzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3N0ZXN0c3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3NzdGVzdHNzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Rlc3Rzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3N0ZXN0c3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3NzdGVzdHNzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Rlc3Rzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3N0ZXN0c3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3NzdGVzdHNzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Rlc3Rzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3N0ZXN0c3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3NzdGVzdHNzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Rlc3Rzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3N0ZXN0c3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3NzdGVzdHNzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Rlc3Rzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3N0ZXN0c3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3NzdGVzdHNzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Rlc3Rzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3N0ZXN0c3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzc3Nzcw==");

                            // Signing and verifying use the same Mechanism instance, so both sides
                            // agree on SHA1withRSAEncryption.
                            byte[] sign = session.sign(mechanism, key, data);
                            // Verification uses the public key from the certificate, not the
                            // private key, which checks that the key and the certificate form a
                            // pair. A false result prints a line and throws a PKIException, which
                            // the enclosing catch ends, so standard output is the only report of
                            // this test.
                            if (!session.verifySign(mechanism,
                                    cert_np.getPublicKey(), data, sign)) {
                                System.out.println("verify sign error");
                                throw new PKIException("verify sign err !");
                            }
                            System.out.println("verify sign ok");
                        } catch (Exception e) {
                        }
                    }
                });
        ((Button) findViewById(R.id.key_test_init_key)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MessageBox message = new MessageBox();
                JITLOG.LOG("----------------------------------------------------------------------------------------------------------------------------------------------");
                JITLOG.LOG("测试初始化key开始......");
                // Blocks in a nested loop until the user confirms or cancels. Cancel yields an
                // empty string.
                String user_pin = ShowInputDialog("请输入key密码");
                // An empty PIN, from Cancel or from an empty field, leaves the handler before
                // anything is logged as finished and before any result dialog is shown.
                if (user_pin.length() <= 0) {
                    return;
                }
                // Reads section names from an INI resource. Each section name becomes one key type
                // the user can pick.
                InIReader areader = new InIReader(selfcontext.getResources());
                Set<String> nameset = areader.getSections();
                // Blocks again, this time for a single choice from the section names. Cancel
                // returns an empty string, which the next check treats as an abort.
                String classname = ShowListDialog("请选择key类型", nameset);
                if (classname.length() <= 0) {
                    return;
                }
                // The result starts as the failure text and is only replaced when the call in the
                // try returns normally. Any exception therefore reports failure without a message.
                String result = "测试初始化key失败!";
                try {
                    // testbegin receives the PIN and the chosen section name. The other key
                    // buttons rely on whatever this call sets up inside the shared test object.
                    test_SessionDll.testbegin(user_pin, classname);
                    result = "测试初始化key成功";
                } catch (Exception et) {
                }
                // MainActivity.this is used instead of selfcontext because an AlertDialog needs an
                // activity context to attach its window.
                message.ShowDialog(MainActivity.this, "test 结果", result);
                JITLOG.LOG("测试初始化key结束 ：{0}", result);
                JITLOG.LOG("--------------------------------------------------------------------------------------------------------------------------------------------");
            }
        });

        ((Button) findViewById(R.id.key_test_import_trust_cert))
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        MessageBox message = new MessageBox();
                        JITLOG.LOG("----------------------------------------------------------------------------------------------------------------------------------------------");
                        JITLOG.LOG("测试导入信任证书开始......");
                        // Follows the same pattern as the other key buttons: a failure text by
                        // default, replaced by a success text only if the test call throws
                        // nothing. The outcome is then shown in a dialog and logged.
                        String result = "测试导入信任证书失败!";
                        try {
                            // No PIN is passed here, so this step depends on the session opened by
                            // the init-key button.
                            test_SessionDll.Test_USBKEY_importTrustCert();
                            result = "测试导入信任证书成功";
                        } catch (Exception et) {
                        }
                        message.ShowDialog(MainActivity.this, "test 结果", result);
                        JITLOG.LOG("测试导入信任证书结束：{0}", result);
                        JITLOG.LOG("----------------------------------------------------------------------------------------------------------------------------------------------");
                    }
                });
        ((Button) findViewById(R.id.key_test_delete_trust_cert))
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        MessageBox message = new MessageBox();
                        JITLOG.LOG("----------------------------------------------------------------------------------------------------------------------------------------------");
                        JITLOG.LOG("测试删除信任证书开始......");
                        String result = "测试删除信任证书失败!";
                        try {
                            // Uses the same shared session as the import step. Calling it before a
                            // trust certificate has been imported is simply reported through the
                            // failure text if the call throws.
                            test_SessionDll.Test_USBKEY_DeleteTrustCert();
                            result = "测试删除信任证书成功";
                        } catch (Exception et) {
                        }
                        message.ShowDialog(MainActivity.this, "test 结果", result);
                        JITLOG.LOG("测试删除信任证书结束：{0}", result);
                        JITLOG.LOG("----------------------------------------------------------------------------------------------------------------------------------------------");
                    }
                });
        ((Button) findViewById(R.id.key_test_import_cert))
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        MessageBox message = new MessageBox();
                        JITLOG.LOG("----------------------------------------------------------------------------------------------------------------------------------------------");
                        JITLOG.LOG("测试导入证书开始......");
                        String result = "测试导入证书失败!";
                        try {
                            // Imports a certificate using the session that the init-key step set
                            // up. Only an exception counts as failure.
                            test_SessionDll.Test_USBKEY_importpfx();
                            result = "测试导入证书成功";
                        } catch (Exception et) {
                        }
                        message.ShowDialog(MainActivity.this, "test 结果", result);
                        JITLOG.LOG("测试导入证书结束：{0}", result);
                        JITLOG.LOG("----------------------------------------------------------------------------------------------------------------------------------------------");
                    }
                });

        ((Button) findViewById(R.id.key_test_make_cert))
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        MessageBox message = new MessageBox();
                        JITLOG.LOG("----------------------------------------------------------------------------------------------------------------------------------------------");
                        JITLOG.LOG("测试产生证书开始......");
                        String result = "测试产生证书失败!";
                        try {
                            // Like the other key steps, success here means only that
                            // Test_USBKEY_MakeCert returned without throwing.
                            test_SessionDll.Test_USBKEY_MakeCert();
                            result = "测试产生证书成功";
                        } catch (Exception et) {
                        }
                        message.ShowDialog(MainActivity.this, "test 结果", result);
                        JITLOG.LOG("测试产生证书结束：{0}", result);
                        JITLOG.LOG("----------------------------------------------------------------------------------------------------------------------------------------------");
                    }
                });
        ((Button) findViewById(R.id.key_test_cert_sign_verify))
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        MessageBox message = new MessageBox();
                        JITLOG.LOG("----------------------------------------------------------------------------------------------------------------------------------------------");
                        JITLOG.LOG("测试签名验签证书开始......");
                        String result = "测试签名验签证书失败!";
                        try {
                            // Reports success or failure for the combined read-certificates, sign
                            // and verify call. Any exception inside it counts as failure.
                            test_SessionDll.Test_USBKEY_GetCerts_Sign_VerifySign();
                            result = "测试签名验签证书成功";
                        } catch (Exception et) {
                        }
                        message.ShowDialog(MainActivity.this, "test 结果", result);
                        JITLOG.LOG("测试签名验签证书结束：{0}", result);
                        JITLOG.LOG("----------------------------------------------------------------------------------------------------------------------------------------------");
                    }
                });
        ((Button) findViewById(R.id.key_test_delete_cert))
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        MessageBox message = new MessageBox();
                        JITLOG.LOG("----------------------------------------------------------------------------------------------------------------------------------------------");
                        JITLOG.LOG("测试删除证书开始......");
                        String result = "测试删除证书失败!";
                        try {
                            // Deletes a certificate through the shared session. Only an exception
                            // turns the result into the failure text.
                            test_SessionDll.Test_USBKEY_delcert();
                            result = "测试删除证书成功";
                        } catch (Exception et) {
                        }
                        message.ShowDialog(MainActivity.this, "test 结果", result);
                        JITLOG.LOG("测试删除证书结束：{0}", result);
                        JITLOG.LOG("----------------------------------------------------------------------------------------------------------------------------------------------");
                    }
                });
        ((Button) findViewById(R.id.key_test_change_pin))
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        MessageBox message = new MessageBox();
                        JITLOG.LOG("----------------------------------------------------------------------------------------------------------------------------------------------");
                        JITLOG.LOG("测试修改key密码开始......");
                        // The two prompts run one after another, each in its own nested loop.
                        // Unlike the init-key button, empty values are not rejected, so a Cancel
                        // passes an empty string on to Test_ChangePin.
                        String oldkey = ShowInputDialog("请输入key原密码");
                        String newkey = ShowInputDialog("请输入key新密码");
                        String result = "测试修改key密码失败!";
                        try {
                            // The old PIN is the first argument and the new PIN the second, in
                            // that order.
                            test_SessionDll.Test_ChangePin(oldkey,newkey);
                            result = "测试修改key密码成功";
                        } catch (Exception et) {
                        }
                        message.ShowDialog(MainActivity.this, "test 结果", result);
                        JITLOG.LOG("测试修改key密码结束：{0}", result);
                        JITLOG.LOG("----------------------------------------------------------------------------------------------------------------------------------------------");
                    }
                });


    }


    /**
     * Runs the command and returns its standard output, one element per line. Only stdout is read,
     * and the process is not waited on; its streams are closed and it is destroyed before
     * returning. On IOException the list is cleared, so the
     * caller gets an empty list rather than partial output.
     */
    public ArrayList<String> exec(String command) {
        // Stays empty if the command produces no output. It is also cleared on IOException, so
        // callers never receive partial output.
        ArrayList<String> methodlist = new ArrayList<String>();

        Process ps = null;
        try {
            // If exec itself throws, ps stays null and the finally block skips the cleanup.
            ps = Runtime.getRuntime().exec(command);


            BufferedReader bri = new BufferedReader(new InputStreamReader(ps.getInputStream()));
            String ligne = null;

            // Reads until the process's standard output reaches end of stream. Each line is added
            // without its line terminator.
            while ((ligne = bri.readLine()) != null) {
                methodlist.add(ligne);


            }

        } catch (IOException e) {

            e.printStackTrace();
            // Clearing here, rather than returning early, lets the finally block still clean up
            // the process before the empty list is returned.
            methodlist.clear();
        } finally {
            // ps is null only when Runtime.exec threw before assigning it.
            if (ps != null) {
                try {
                    // All three streams are closed in one try, so an IOException on one of them
                    // skips closing the ones after it. destroy still runs afterwards.
                    ps.getOutputStream().close();
                    ps.getInputStream().close();
                    ps.getErrorStream().close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Kills the process whether or not it has finished, because the method never waits
                // for it.
                ps.destroy();
            }
        }
        return methodlist;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.key_test, menu);
        return true;
    }

    /**
     * Replaced by each dialog method before its dialog is shown. Close() always posts to the most
     * recent one, so two prompts open at the same time would share one exit path.
     */
    private Handler mHandler;

    // Ends the nested message loop started by the dialog methods
    private void Close() {
        // The message carries no data. Its only effect is to make handleMessage throw inside the
        // nested loop, which unwinds Looper.loop() back into the dialog method that started it.
        Message msg = mHandler.obtainMessage();
        mHandler.sendMessage(msg);
    }

    /**
     * Carries the dialog result from the button listeners to the dialog method after the loop
     * exits. Both cancel paths reset it to an empty string so callers can treat empty as an abort.
     */
    private String TempInputString = "";

    /**
     * Shows the set as a single-choice list and returns the tapped entry, or an empty string on
     * Cancel. It must be called on a thread with a Looper, because both the handler and the nested
     * loop bind to the current thread.
     */
    private String ShowListDialog(String caption, final Set<String> buttons) {
        // A Handler built with no arguments binds to the current thread's Looper. The
        // RuntimeException it throws is caught around Looper.loop() below.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                throw new RuntimeException();
            }
        };
        // The list order follows the set's iteration order. For a two-element set, items gets
        // length 2 and whichButton 1 selects the second element that iteration produced.
        final String[] items = new String[buttons.size()];
        buttons.toArray(items);
        // The dialog cannot be cancelled, so it can only close through one of the two listeners.
        // Both call Close(); without that, the nested loop would never return.
        new AlertDialog.Builder(this)
                .setTitle(caption)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Choosing an item takes effect at once, with no confirm step. The index
                        // that setSingleChoiceItems passes maps directly into items.
                        TempInputString = items[whichButton];

                        dialog.dismiss();
                        Close();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Cleared before Close() so the value left from an earlier prompt is not
                        // returned.
                        TempInputString = "";
                        dialog.dismiss();
                        Close();
                    }
                }).setCancelable(false).show();
        // Block until the dialog closes; the handler's exception breaks out of the loop
        try {
            Looper.getMainLooper();
            // Runs the current thread's message queue here, which keeps the UI responsive while
            // this method waits. It returns only through the exception thrown from mHandler.
            Looper.loop();
        } catch (RuntimeException e) {

        }
        // Read after the loop exits, by which point one of the two listeners has already set it.
        return TempInputString;
    }

    private String ShowInputDialog(String caption) {
        // Starts the input field empty.
        return ShowInputDialog(caption, "");
    }

    private String ShowInputDialog(String caption, String defaultstring) {
        // Each call installs a fresh throwing handler, so Close() ends this call's nested loop and
        // not one from an earlier prompt.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                throw new RuntimeException();
            }
        };
        // Inflated with a null parent because AlertDialog.setView attaches the view itself.
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_key_test_input, null);
        final EditText commonTextInput = (EditText) layout.findViewById(R.id.key_test_input);
        commonTextInput.setText(defaultstring);
        new AlertDialog.Builder(this)
                .setTitle(caption)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The text is captured before the keyboard is hidden and the dialog
                        // dismissed, while the EditText is still showing.
                        TempInputString = commonTextInput.getText().toString();
                        InputMethodManager inputMethodManager = (InputMethodManager) MainActivity.this.getSystemService(MainActivity.INPUT_METHOD_SERVICE);
                        // Hides the soft keyboard using the field's window token, so it does not
                        // stay on screen after the dialog closes.
                        inputMethodManager.hideSoftInputFromWindow(commonTextInput.getWindowToken(), 0);
                        dialog.dismiss();
                        Close();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Cancel returns an empty string, which is the same value as confirming an
                        // empty field. Callers cannot tell the two apart.
                        TempInputString = "";
                        InputMethodManager inputMethodManager = (InputMethodManager) MainActivity.this.getSystemService(MainActivity.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(commonTextInput.getWindowToken(), 0);
                        dialog.dismiss();
                        Close();
                    }
                }).setCancelable(false).show();
        // Block until the dialog closes; the handler's exception breaks out of the loop
        try {
            Looper.getMainLooper();
            // Blocks here until a button listener calls Close(). The handler's exception then
            // lands in the catch below.
            Looper.loop();
        } catch (RuntimeException e) {

        }
        // Holds the confirmed text, or an empty string when the user cancelled.
        return TempInputString;
    }
}
