/*
 * Runs an Alipay payment off the main thread and turns the SDK's result map into callbacks.
 * initSdk must store the activity first, because PayTask and every toast use it. The caller then
 * registers no-argument or string callbacks and calls pay. A worker thread blocks in payV2 and
 * posts the map as an SDK_PAY_FLAG message, and handleMessage picks callbacks by resultStatus. The
 * no-argument callbacks take priority, and all state lives in one shared singleton.
 */
package com.tordevia.jnqrcodepay.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tordevia.jnqrcodepay.R;
import com.tordevia.jnqrcodepay.service.CallBackString;

import java.util.Map;

public class AliPay {
    private CallBackNull payOkDo;
    private CallBackNull payFailDo;
    private CallBackString callBackStringOk;
    private CallBackString callBackStringFail;
    /**
     * Created lazily by getInstance, so every caller shares one set of callbacks, and a later
     * setCallback replaces the earlier one.
     */
    private static AliPay instance = null;

    public static AliPay getInstance() {
        if (instance == null) {
            instance = new AliPay();
        }
        return instance;
    }

    /**
     * Must run before pay, because PayTask and all toasts read this static field.
     */
    public static void initSdk(Activity activity) {
        AliPay.activity = activity;
    }

    /**
     * A non-null payOk wins over callBackStringOk, and a non-null payFailed keeps the string
     * failure callback from ever running.
     */
    public void setCallback(CallBackNull payOk, CallBackNull payFailed) {
        this.payOkDo = payOk;
        this.payFailDo = payFailed;
    }

    public void setCallbackString(CallBackString callBackStringOk, CallBackString callBackStringFail) {
        this.callBackStringOk = callBackStringOk;
        this.callBackStringFail = callBackStringFail;
    }

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    private static Activity activity;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates this
     * instance, so results are handled there and not on the pay thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String result = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (payOkDo != null) {
                            payOkDo.run();
                        } else if (callBackStringOk != null) {
                            callBackStringOk.run(result);
                        }
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(activity, activity.getString(R.string.pay_result_confirm), Toast.LENGTH_LONG).show();
                            if (payFailDo != null) {
                                payFailDo.run();
                            }
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(activity, activity.getString(R.string.pay_6001), Toast.LENGTH_LONG).show();
                            if (payFailDo != null) {
                                payFailDo.run();
                            }
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            Toast.makeText(activity, activity.getString(R.string.pay_4000), Toast.LENGTH_LONG).show();
                            if (payFailDo != null) {
                                payFailDo.run();
                            }
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            Toast.makeText(activity, activity.getString(R.string.pay_6002), Toast.LENGTH_LONG).show();
                            if (payFailDo != null) {
                                payFailDo.run();
                            }
                        } else if (TextUtils.equals(resultStatus, "6004")) {
                            Toast.makeText(activity, activity.getString(R.string.pay_6004), Toast.LENGTH_SHORT).show();
                            if (payFailDo != null) {
                                payFailDo.run();
                            }
                        } else if (payFailDo != null) {
                            payFailDo.run();
                        }
                        // Runs after the toast branches, so for any non-9000 status the result
                        // string reaches callBackStringFail only when no no-argument failure
                        // callback is set.
                        if (payFailDo == null && callBackStringFail != null) {
                            callBackStringFail.run(result);
                        }
                    }
                    break;
                }
                // Toasts the check_flag text followed by the string form of msg.obj.
                case SDK_CHECK_FLAG: {
                    Toast.makeText(activity, activity.getString(R.string.check_flag) + msg.obj,
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付业务
     */
    public void pay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its map
        // back through mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
