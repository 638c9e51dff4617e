// Stand-in for the Alipay face-verification SDK entry (com.alipay.mobile.android.verify.sdk.ServiceFactory):
// no Alipay app, camera or Alipay servers here. A verification asks the address it is given (the
// server that issued the certifyId) for that certifyId's result: passed ends as done (resultStatus 9000),
// a certifyId the server never issued as cancelled by the user (6001), an unreachable server as a
// network error (6002). The callback runs on the main thread.
package com.alipay.mobile.android.verify.sdk;

import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ServiceFactory {
    private static final String STATUS_DONE = "9000";
    public static final String STATUS_CANCELLED = "6001";
    private static final String STATUS_NETWORK = "6002";

    private static final IService SERVICE = (activity, requestInfo, callback) -> new Thread(() -> {
        String status = check(requestInfo.get("url"));
        new Handler(Looper.getMainLooper()).post(() -> {
            Map<String, String> response = new HashMap<>();
            response.put("resultStatus", status);
            callback.onResponse(response);
        });
    }).start();

    public static IService build() {
        return SERVICE;
    }

    private static String check(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != 200) {
                return STATUS_CANCELLED;
            }
            try (InputStream in = connection.getInputStream()) {
                String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                return new JSONObject(answer).optBoolean("passed") ? STATUS_DONE : STATUS_CANCELLED;
            }
        } catch (Exception e) {
            return STATUS_NETWORK;
        }
    }
}
