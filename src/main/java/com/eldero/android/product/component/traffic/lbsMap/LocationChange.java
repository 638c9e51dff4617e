/*
 * Reads a saved position from the "mapinfo" preferences, sends it to a coordinate conversion web
 * service, and writes the converted values back under the same keys. The request runs through
 * HttpUtils with a callback, and the preference object is captured so the callback can write to
 * it. Callers see the new values only after onSuccess has run; until then the keys hold the old
 * position.
 */
package com.eldero.android.product.component.traffic.lbsMap;

import android.content.Context;
import android.content.SharedPreferences;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 经纬度换算
 */

public class LocationChange {
    //通过百度坐标转换接口换算保存的经纬度，并写回mapinfo
    public void geocoder(Context context) {
        final SharedPreferences sp = context.getSharedPreferences("mapinfo", Context.MODE_PRIVATE);
        String latitude = sp.getString("latitude", "");
        // Missing keys are read as empty text and sent unchanged.
        String longitude = sp.getString("longitude", "");
        // The request lists longitude first, then latitude, the reverse of the order the keys are
        // read in.
        String url = "http://api.map.baidu.com/geoconv/v1/?coords=" + longitude + "," + latitude + "&from=1&to=5&ak=YOUR_BAIDU_AK";

        HttpUtils.get(url)
                .execute(
                        new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(String response) {
                                // An empty body leaves the stored values untouched.
                                if (StringUtils.isEmpty(response)) {
                                    return;
                                }
                                try {
                                    JSONObject responseJo = new JSONObject(response);
                                    JSONArray jsonYJ = responseJo.getJSONArray("result");
                                    // Each entry overwrites both keys, so when there are several
                                    // results the last one with x and y wins.
                                    for (int j = 0; j < jsonYJ.length(); j++) {
                                        JSONObject jsonLoc = new JSONObject(jsonYJ.get(j).toString());
                                        // x maps to longitude and y to latitude; isNull is also
                                        // true for a missing field, which leaves that stored value
                                        // as it was.
                                        if (!jsonLoc.isNull("x")) {
                                            double carX = jsonLoc.getDouble("x");
                                            // apply updates the in-memory values at once and
                                            // writes them to disk in the background.
                                            sp.edit().putString("longitude", String.valueOf(carX)).apply();
                                        }
                                        if (!jsonLoc.isNull("y")) {
                                            double carY = jsonLoc.getDouble("y");
                                            sp.edit().putString("latitude", String.valueOf(carY)).apply();
                                        }
                                    }
                                } catch (JSONException e) {
                                    // On malformed JSON, any values written before the error stay
                                    // written.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                            }
                        });

    }
}
