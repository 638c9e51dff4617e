/*
 * Builds the query parameters of a weather request, the location and key exactly as given, in a
 * new map on every call.
 */
package com.eldero.android.product.qcb.mvp.model;

import java.util.HashMap;
import java.util.Map;

public class FirstPageModel {

    public Map<String, String> requestWeather(String location, String key) {
        Map<String, String> param = new HashMap<>();
        param.put("location", location);
        param.put("key", key);
        return param;
    }
}
