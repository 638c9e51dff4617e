package com.eldero.android.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The result map a Weex module hands to its JS callback: result "true" or "false", a message,
 * and the data of a success.
 */
public class ElderoCallback {

    public static Map<String, Object> success(String message) {
        return success("", message);
    }

    public static Map<String, Object> success(Object data, String message) {
        Map<String, Object> map = new HashMap<>();
        map.put("result", "true");
        map.put("message", message);
        map.put("data", data);
        return map;
    }

    public static Map<String, Object> error(String message) {
        Map<String, Object> map = new HashMap<>();
        map.put("result", "false");
        map.put("message", message);
        return map;
    }
}
