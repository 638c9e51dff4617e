// Stand-in for Umeng push's com.umeng.message.PushAgent: no push servers. It keeps the handlers,
// the on/off state and the aliases, and registers with a device token made on this device.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushRegisterCallback;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final SharedPreferences prefs;
    private String resourcePackageName;
    private int displayNotificationNumber;
    private UmengNotificationClickHandler notificationClickHandler;
    private UmengMessageHandler messageHandler;

    private PushAgent(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("umeng_push_stub", Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setResourcePackageName(String name) {
        resourcePackageName = name;
    }

    public void setDisplayNotificationNumber(int number) {
        // Only stored in this stub; the Umeng SDK uses it to limit how many notifications stay
        // shown.
        displayNotificationNumber = number;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    /**
     * The token is made and kept on the device, and onSuccess runs at once on the calling thread,
     * never onFailure; the Umeng SDK gets its token from its servers and calls back later.
     */
    public void register(UPushRegisterCallback callback) {
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_token", token).apply();
        }
        if (callback != null) {
            callback.onSuccess(token);
        }
    }

    public String getRegistrationId() {
        return prefs.getString("device_token", "");
    }

    public void onAppStart() {
    }

    public void enable(IUmengCallback callback) {
        prefs.edit().putBoolean("enabled", true).apply();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void disable(IUmengCallback callback) {
        prefs.edit().putBoolean("enabled", false).apply();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isEnabled() {
        return prefs.getBoolean("enabled", true);
    }

    public void setAlias(String alias, String type, UPushAliasCallback callback) {
        prefs.edit().putString("alias_" + type, alias).apply();
        if (callback != null) {
            callback.onMessage(true, "");
        }
    }

    public void deleteAlias(String alias, String type, UPushAliasCallback callback) {
        boolean had = alias != null && alias.equals(prefs.getString("alias_" + type, null));
        if (had) {
            prefs.edit().remove("alias_" + type).apply();
        }
        if (callback != null) {
            callback.onMessage(had, had ? "" : "alias not set");
        }
    }

    public String getAlias(String type) {
        return prefs.getString("alias_" + type, null);
    }
}
