/*
 * Loads a three-level region tree (province, city, county) from the city.json asset into nested
 * lists for a picker, maps names back to picker indices, and looks up region codes by name.
 * initAreaData must run before the list getters or the index lookups; until then the lists are
 * null. getOptions1, getOptions2 and getOptions3 keep their results in static fields, and each
 * later level reads the earlier ones, so they must be called in the order province, city, county.
 * getCityCode re-reads the asset on each call and returns the code of the deepest level that
 * matches; setCityCode stores that result in citycode.
 */
package com.eldero.android.complat.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetRegionUtils {

    /**
     * Index i is a province; options2Items.get(i) holds its cities, and
     * options3Items.get(i).get(j) holds the counties of city j in that province.
     */
    private static List<String> options1Items; //省
    private static List<List<String>> options2Items; //市
    private static List<List<List<String>>> options3Items; //县
    private static int options1 = 0;// 省的Index
    private static int options2 = 0;// 市的Index
    private static int options3 = 0;// 县的Index
    /**
     * Only setCityCode writes this field; it stays "" until then, and is set to "" again when a
     * lookup fails.
     */
    public static String citycode = "";

    public static List<String> getOptions1Items(){
        return options1Items;
    }
    public static List<List<String>> getOptions2Items(){
        return options2Items;
    }
    public static List<List<List<String>>> getOptions3Items(){
        return options3Items;
    }

    public static void initAreaData(Context mContext) throws JSONException {
        // Each call builds new lists, so calling it again replaces the data rather than appending
        // to it.
        options1Items = new ArrayList<>();
        options2Items = new ArrayList<>();
        options3Items = new ArrayList<>();

        String cityjson = AssetsUtils.openAssetsFile(mContext, "city.json");

        JSONArray jsonArray = new JSONArray(cityjson);

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            // Entries that are not objects are skipped, so list indices count only object entries,
            // not raw JSON positions.
            if (jsonObject == null) {
                continue;
            }

            //地区name
            String areaName = jsonObject.optString("name");
            options1Items.add(areaName);

            JSONArray subarray = jsonObject.optJSONArray("sub");

            List<String> tempList = new ArrayList<>();
            List<List<String>> tempList2 = new ArrayList<>();

            if (subarray != null) {

                for (int j = 0; j < subarray.length(); j++) {

                    JSONObject areaObject = subarray.optJSONObject(j);
                    if (areaObject == null) {
                        continue;
                    }

                    //地区子name
                    String cityName = areaObject.optString("name");
                    tempList.add(cityName);

                    JSONArray childSub = areaObject.optJSONArray("sub");

                    List<String> childAreaArrary = new ArrayList<>();

                    if (childSub != null) {

                        for (int k = 0; k < childSub.length(); k++) {
                            JSONObject childObject = childSub.getJSONObject(k);
                            if (childObject == null) {
                                continue;
                            }
                            //地区子孙name
                            String childAreaName = childObject.optString("name");
                            childAreaArrary.add(childAreaName);

                        }
                    } else {
                        // A city without "sub" gets its own name as its single county, so every
                        // city index still has a county list.
                        childAreaArrary.add(areaObject.optString("name"));
                    }

                    tempList2.add(childAreaArrary);

                }
            } else {
                // A province without "sub" becomes its own only city, and that same list object is
                // reused as the county list: {"name":"X"} gives ["X"] at level two and [["X"]] at
                // level three.
                tempList.add(jsonObject.optString("name"));
                tempList2.add(tempList);
            }

            options2Items.add(tempList);

            options3Items.add(tempList2);

        }
    }

    //获取省的Index
    public static int getOptions1(String str) {

        if (options1Items != null && !StringUtils.isEmpty(str)) {
            // lastIndexOf means that when names are duplicated, the last match is chosen.
            options1 = options1Items.lastIndexOf(str);
        }
        // A name that is not found (-1) becomes 0. An empty name or unloaded data leaves the
        // previous value in place, which is also clamped to 0 if it is negative.
        if (options1 < 0) {
            options1 = 0;
        }

        return options1;
    }

    //获取市的Index
    public static int getOptions2(String str) {
        if (options2Items != null && !StringUtils.isEmpty(str)) {
            // This relies on options1 from the most recent getOptions1 call.
            options2 = options2Items.get(options1).lastIndexOf(str);
        }
        if (options2 < 0) {
            options2 = 0;
        }

        return options2;
    }

    //获取县的Index
    public static int getOptions3(String str) {
        if (options3Items != null && !StringUtils.isEmpty(str)) {
            // This relies on options1 and options2 from the earlier calls in the same order.
            options3 = options3Items.get(options1).get(options2).lastIndexOf(str);
        }
        if (options3 < 0) {
            options3 = 0;
        }

        return options3;
    }

    public static void setCityCode(Context mContext,String province, String city, String county) {
        citycode =getCityCode(mContext,province,city,county);
    }

    /**
     * Checks fall through by level: an empty or unknown province gives "", an empty or unknown
     * city gives the province code, and an empty or unknown county gives the city code. Otherwise
     * the county code is returned.
     */
    public static String getCityCode(Context mContext,String province, String city, String county) {
        if (StringUtils.isEmpty(province)) {
            return "";
        } else {
            //省
            JSONObject jsonArray = null;
            //市
            JSONObject cityjsonArray = null;
            //区县
            JSONObject countyjsonArray = null;
            try {
                String cityjson = AssetsUtils.openAssetsFile(mContext, "city.json");
                JSONArray jsonArr = new JSONArray(cityjson);
                jsonArray = getJSONObject(jsonArr,province);

                if (jsonArray == null) {

                    return "";
                }
                if (StringUtils.isEmpty(city)) {

                    return jsonArray.getString("code");
                } else {
                    cityjsonArray = getJSONObject(jsonArray.optJSONArray("sub"),city);
                    if (cityjsonArray == null) {

                        return jsonArray.getString("code");
                    }
                }
                if (StringUtils.isEmpty(county)) {

                    return cityjsonArray.getString("code");
                } else {
                    countyjsonArray = getJSONObject(cityjsonArray.optJSONArray("sub"),county);
                    if (countyjsonArray == null) {

                        return cityjsonArray.getString("code");
                    }
                }

                return countyjsonArray.getString("code");
            } catch (JSONException e) {
                e.printStackTrace();

                return "";
            }
        }
    }

    /**
     * Returns the first entry whose "name" equals name exactly, or null when none matches or the
     * array is null.
     */
    private static JSONObject getJSONObject(JSONArray jsonArray, String name) throws JSONException {
        JSONObject jsonobject = null;

        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
            if (jsonArray.getJSONObject(i) == null) {
                continue;
            }
            if (name.equals(jsonArray.getJSONObject(i).getString("name"))) {
                jsonobject = jsonArray.getJSONObject(i);
                break;
            }
        }
        return jsonobject;
    }
}
