/*
 * Sets up push messaging in two stages. preInit configures the ACCS client with the app key and
 * message secret under the "default" tag, then pre-initializes the SDK whether or not that
 * succeeded. init fully initializes the SDK, installs UpushNotifyHandler for notification clicks
 * and registers the device. In the main process it also registers the vendor channels. A further
 * private method installs message and click handlers that run the default handling and log the raw
 * message.
 */
package com.eldero.android.product.component.upush;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.util.Log;

import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.agoo.TaobaoRegister;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import org.android.agoo.honor.HonorRegister;
import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class PushHelper {

    private static final String TAG = "PushHelper";

    /**
     * 预初始化
     *
     * @param context
     */
    public static void preInit(Context context) {
        try {
            //appKey:友盟分配的AppKey;
            //appSecret:消息密钥;
            //tag:默认“default”
            AccsClientConfig.Builder builder = new AccsClientConfig.Builder();
            // The app key gets an "umeng:" prefix here, while UMConfigure receives it bare.
            builder.setAppKey("umeng:" + PushConstants.APP_KEY);
            builder.setAppSecret(PushConstants.MESSAGE_SECRET);
            builder.setTag("default");
            AccsClientConfig config = builder.build();
            // Any exception while building or initializing the ACCS client is only printed. The
            // finally block still calls preInit, so pre-initialization happens either way.
            ACCSClient.init(context, config);
            // Uses the same "default" tag that was set on the builder.
            TaobaoRegister.setAccsConfigTag(context, "default");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            UMConfigure.preInit(context, PushConstants.APP_KEY, PushConstants.CHANNEL);
        }
    }

    /**
     * 初始化推送服务
     *
     * @param context
     */
    public static void init(Context context) {
        // Passes the same app key and channel as preInit, plus the phone device type and the
        // message secret.
        UMConfigure.init(context, PushConstants.APP_KEY, PushConstants.CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, PushConstants.MESSAGE_SECRET);

        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.setResourcePackageName("com.eldero.android.product");
        //设置通知的回调处理事件
        pushAgent.setNotificationClickHandler(new UpushNotifyHandler());
        //注册推送服务
        pushAgent.register(new UPushRegisterCallback() {
            // Both callbacks only log. The device token is not kept anywhere in this class.
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Log.i(TAG, "deviceToken --> " + deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                Log.e(TAG, "register failure：--> " + "code:" + errCode + ",desc:" + errDesc);
            }
        });

        //需要在主进程里进行设备信息注册，包括厂商通道、华为通道
        if (UMUtils.isMainProgress(context)) {
            // Skipped in any process other than the main one, so vendor channels are registered
            // once per app rather than per process.
            registerDeviceChannel(context);
        }

    }


    /**
     * 在主进程里注册三方推送, 请将厂商的 appId、appKey、appSecret 及相关配置申请好
     *
     * @param context
     */
    private static void registerDeviceChannel(Context context) {
        // 小米通道
        MiPushRegistar.register(context, PushConstants.MI_ID, PushConstants.MI_KEY);
        // 华为通道
        HuaWeiRegister.register((Application) context.getApplicationContext());
        // 魅族通道
        MeizuRegister.register(context, PushConstants.MEI_ZU_ID, PushConstants.MEI_ZU_KEY);
        // OPPO 通道
        OppoRegister.register(context, PushConstants.OPPO_KEY, PushConstants.OPPO_SECRET);
        // vivo 通道
        VivoRegister.register(context);
        // Like the vivo channel, registered with only the context and no value from PushConstants.
        HonorRegister.register(context);
    }

    /**
     * 开启高级功能
     */
    private static void pushAdvancedFunction(Context context) {
        // Configures the same PushAgent instance that init obtains through getInstance.
        PushAgent pushAgent = PushAgent.getInstance(context);
        //在通知栏显示的最大消息条数
        pushAgent.setDisplayNotificationNumber(0);

        //自定义通知处理
        pushAgent.setMessageHandler(new UmengMessageHandler() {
            // Logs the raw payload after the default handling has run.
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                //调用super，会展示通知，不调用super，则不展示通知。
                super.dealWithNotificationMessage(context, uMessage);
                Log.i(TAG, "notification receiver:" + uMessage.getRaw().toString());
            }

            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                // Returns the default notification unchanged.
                return super.getNotification(context, uMessage);
            }

            @Override
            public void dealWithCustomMessage(final Context context, final UMessage uMessage) {
                // Default handling runs first, then the raw custom message is logged.
                super.dealWithCustomMessage(context, uMessage);
                Log.i(TAG, "custom receiver:" + uMessage.getRaw().toString());
            }
        });

        //自定义通知栏及通知打开
        pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            // Each click callback keeps the default behavior by calling super, then logs the raw
            // message.
            @Override
            public void openActivity(Context context, UMessage uMessage) {
                super.openActivity(context, uMessage);
                Log.i(TAG, "click openActivity: " + uMessage.getRaw().toString());
            }

            @Override
            public void launchApp(Context context, UMessage uMessage) {
                super.launchApp(context, uMessage);
                Log.i(TAG, "click launchApp: " + uMessage.getRaw().toString());
            }

            @Override
            public void dismissNotification(Context context, UMessage uMessage) {
                super.dismissNotification(context, uMessage);
                Log.i(TAG, "click dismissNotification: " + uMessage.getRaw().toString());
            }
        });

    }


}
