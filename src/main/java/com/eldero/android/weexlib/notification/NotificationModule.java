/*
 * Turns JSON option strings from Weex scripts into native dialogs, pickers, loading indicators and
 * toasts, and reports the user's choice back through the script's JSCallback. Most methods first
 * return silently when the Weex instance has no context. They then parse the param with org.json,
 * build a dialog with its builder and show it. The result comes later from the dialog's listener,
 * not from the method itself. Button clicks go through the two private success helpers, which wrap
 * the clicked index and, where there is one, the entered text in a map. The only shared state is
 * the comment dialog field, which the comment listener needs in order to close its own dialog.
 */
package com.eldero.android.weexlib.notification;

import android.graphics.Color;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.eldero.android.complat.utils.GetRegionUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.complat.widget.dialog.JmCommentDialog;
import com.eldero.android.complat.widget.dialog.JmDialog;
import com.eldero.android.complat.widget.dialog.JmWheelDialog;
import com.eldero.android.utils.ElderoCallback;
import com.eldero.android.utils.LoadingUtils;
import com.eldero.android.weexlib.R;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
* weex通知模块
*/
public class NotificationModule extends WXModule {

    /**
     * Holds the most recent comment dialog. The comment listener reads it at click time to cancel
     * the dialog, which a local could not do because the listener is created before the builder
     * returns the dialog.
     */
    private JmCommentDialog mDialog;

    /**
     * 弹窗
     *
     * @param param
     * @param callback
     * @throws JSONException
     */
    @JSMethod
    public void alert(String param, final JSCallback callback) throws JSONException {
        // Without a context no dialog can be built, so the call ends here and the callback is
        // never invoked; the same guard opens most methods below.
        if (null == mWXSDKInstance.getContext()){
            return;
        }
        // A param that is not JSON object text throws JSONException out to the caller. optString
        // gives an empty string for any missing key, so a missing title, message or button name
        // reaches the builder as an empty string.
        JSONObject object = new JSONObject(param);
        String message = object.optString("message");
        String title = object.optString("title");
        String buttonName = object.optString("buttonName");
        new JmDialog.Builder(mWXSDKInstance.getContext()).setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonName, (index, item, content) -> {
                    // Reports only the clicked index, as buttonIndex, through the two-argument
                    // success helper.
                    success(index,callback);
                }).create(false).show();
    }

    /**
     * 确认框
     *
     * @param param
     * @param callback
     * @throws JSONException
     */
    @JSMethod
    public void confirm(String param, final JSCallback callback) throws JSONException {
        if (null == mWXSDKInstance.getContext()){
            return;
        }
        JSONObject object = new JSONObject(param);
        String message = object.optString("message");
        String title = object.optString("title");
        // optJSONArray yields null when buttonLabels is missing or not an array, which leaves the
        // label array null.
        JSONArray jsonArray = object.optJSONArray("buttonLabels");
        String[] buttonLabels = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            buttonLabels = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                // optString turns non-string entries into text, e.g. ["No", 2] becomes "No" and
                // "2".
                buttonLabels[i] = jsonArray.optString(i);
            }
        }
        // The first label goes to the negative button and the second to the positive one; labels
        // after the second are ignored. With no labels or an empty array neither branch runs, so
        // no dialog appears and the callback is never called.
        if (buttonLabels != null && buttonLabels.length >= 2) {
            new JmDialog.Builder(mWXSDKInstance.getContext()).setTitle(title)
                    .setMessage(message)
                    .setNegativeButton(buttonLabels[0], (index, item, content) -> {
                        // Both buttons report the index together with the listener's content under
                        // value.
                        success(index, content,callback);
                    })
                    .setPositiveButton(buttonLabels[1], (index, item, content) -> {
                        success(index, content,callback);
                    }).create(false).show();
        } else if (buttonLabels != null && buttonLabels.length == 1) {
            new JmDialog.Builder(mWXSDKInstance.getContext()).setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(buttonLabels[0], (index, item, content) -> {
                        // Unlike the two-button case, the single-button case reports only the
                        // index, so no value key is sent.
                        success(index,callback);
                    }).create(false).show();
        }
    }

    /**
     * 输入框
     *
     * @param param
     * @param callback
     * @throws JSONException
     */
    @JSMethod
    public void prompt(String param, final JSCallback callback) throws JSONException {
        if (null == mWXSDKInstance.getContext()){
            return;
        }
        JSONObject object = new JSONObject(param);
        String title = object.optString("title");
        String message = object.optString("message");
        JSONArray jsonArray = object.optJSONArray("buttonLabels");
        String[] buttonLabels = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            buttonLabels = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                buttonLabels[i] = jsonArray.optString(i);
            }
        }
        // Same label rules as confirm, but every branch adds an edit field and every button
        // reports the listener's content as value, including the single-button case.
        if (buttonLabels != null && buttonLabels.length >= 2) {
            new JmDialog.Builder(mWXSDKInstance.getContext()).setTitle(title)
                    .setMessage(message)
                    .setEditText()
                    .setNegativeButton(buttonLabels[0], (index, item, content) -> {
                        success(index, content,callback);
                    })
                    .setPositiveButton(buttonLabels[1], (index, item, content) -> {
                        success(index, content,callback);
                    }).create(false).show();
        } else if (buttonLabels != null && buttonLabels.length == 1) {
            new JmDialog.Builder(mWXSDKInstance.getContext()).setTitle(title)
                    .setMessage(message)
                    .setEditText()
                    .setPositiveButton(buttonLabels[0], (index, item, content) -> {
                        success(index, content,callback);
                    }).create(false).show();
        }
    }

    /**
     * 评论框
     *
     * @param param
     * @param callback
     * @throws JSONException
     */
    @JSMethod
    public void comment(String param,final JSCallback callback) throws JSONException {
        if (null == mWXSDKInstance.getContext()){
            return;
        }
        JSONObject object = new JSONObject(param);
        boolean isemoji = object.optBoolean("isemoji");
        mDialog = new JmCommentDialog.Builder(mWXSDKInstance.getContext())
                .setListener((content) -> {
                    // An empty submission shows the first toast and returns early, so the dialog
                    // is not cancelled and the callback is not called.
                    if ("".equals(content)) {
                        ToastUtils.showShort(R.string.comment_toast_one);
                        return;
                    }
                    // Trimming catches whitespace-only text: "   " becomes "" and gets the second
                    // toast, while "  hi " is sent as "hi".
                    String contentStr = content.trim();
                    if ("".equals(contentStr)) {
                        ToastUtils.showShort(R.string.comment_toast_two);
                        return;
                    }
                    // Only accepted text cancels the dialog and reaches the callback, passed as
                    // plain data rather than the button map the other dialogs use.
                    mDialog.cancel();
                    if (callback != null){
                        callback.invoke(ElderoCallback.success(contentStr, ""));
                    }
                }).create();
        mDialog.show();
    }

    /**
     * 底部选择
     *
     * @param param
     * @param callback
     * @throws JSONException
     */
    @JSMethod
    public void actionSheet(String param,final JSCallback callback) throws JSONException {
        if (null == mWXSDKInstance.getContext()){
            return;
        }
        JSONObject object = new JSONObject(param);
        String title = object.optString("title");
        String cancelButton = object.optString("cancelButton");
        JSONArray jsonArray = object.optJSONArray("otherButtons");
        String[] otherButtons = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            otherButtons = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                otherButtons[i] = jsonArray.optString(i);
            }
        }
        // otherButtons stays null when the array is missing or empty. The clicked item's position
        // p is reported as buttonIndex.
        new JmBottomSheetDialog.Builder(mWXSDKInstance.getContext())
                .setTitle(title)
                .addItems(otherButtons)
                .setItemClickListener((name, p) -> {
                    success(p,callback);
                }).create().show();
    }

    /**
     * 滚轮选择
     *
     * @param param
     * @param callback
     * @throws JSONException
     */
    @JSMethod
    public void showPicker(String param, final JSCallback callback) throws JSONException {
        if (null == mWXSDKInstance.getContext()){
            return;
        }
        JSONObject object = new JSONObject(param);
        String title = object.optString("title");
        // optInt gives 0 when index is missing, so the wheel is asked to start at item 0.
        int index = object.optInt("index");
        JSONArray jsonArray = object.optJSONArray("data");
        String[] data = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            data = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                data[i] = jsonArray.optString(i);
            }
        }
        new JmWheelDialog.Builder(mWXSDKInstance.getContext())
                .setTitle(title)
                .setCurrentItem(index)
                .addItems(data)
                .setItemClickListener((name, p) -> {
                    // Reports the chosen item's position as buttonIndex, not its text.
                    success(p,callback);
                }).create().show();
    }

    /**
     * 城市选择
     *
     * @param param
     * @param callback
     */
    @JSMethod
    public void showRegionPicker(String param, final JSCallback callback) {
        if (null == mWXSDKInstance.getContext()){
            return;
        }
        String province;
        String cityName;
        String region;
        String level;
        try {
            JSONObject object = new JSONObject(param);
            level = object.optString("level");
            province = object.optString("province");
            cityName = object.optString("cityName");
            region = object.optString("region");

            // Region data is loaded from the context whenever any of the three levels is still
            // null. Once loaded, later calls reuse it.
            if (GetRegionUtils.getOptions1Items() == null || GetRegionUtils.getOptions2Items() == null || GetRegionUtils.getOptions3Items() == null) {
                GetRegionUtils.initAreaData(mWXSDKInstance.getContext());
            }

            // The three lists are nested by index: mCityList.get(p) holds the cities of province
            // p, and mAreaList.get(p).get(c) holds the areas of city c in that province.
            List<String> mProvinceList = GetRegionUtils.getOptions1Items();
            List<List<String>> mCityList = GetRegionUtils.getOptions2Items();
            List<List<List<String>>> mAreaList = GetRegionUtils.getOptions3Items();

            OptionsPickerView pvOptions = new OptionsPickerBuilder(mWXSDKInstance.getContext(), (options1, options2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                Map<String, Object> resultMap = new HashMap<>();
                // level "1" returns only the province and "2" adds the city. Any other value,
                // including a missing level, returns all three names. E.g. positions (2, 0, 3) at
                // a third level give mProvinceList[2], mCityList[2][0] and mAreaList[2][0][3].
                if ("1".equals(level)) {
                    resultMap.put("province", mProvinceList.get(options1));
                } else if ("2".equals(level)) {
                    resultMap.put("province", mProvinceList.get(options1));
                    resultMap.put("cityName", mCityList.get(options1).get(options2));
                } else {
                    resultMap.put("province", mProvinceList.get(options1));
                    resultMap.put("cityName", mCityList.get(options1).get(options2));
                    resultMap.put("region", mAreaList.get(options1).get(options2).get(options3));
                }

                if (null != callback) {
                    callback.invoke(ElderoCallback.success(resultMap, ""));
                }
            }).setTitleText("")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)    //设置选中项文字颜色
                    .setContentTextSize(16)
                    .setLineSpacingMultiplier((float) 2.5)
                    .build();
            // The same level test as in the listener picks how many wheels the picker gets, so the
            // column count always matches the keys the listener builds.
            if ("1".equals(level)) {
                pvOptions.setPicker(mProvinceList);                                                                                          //添加数据源
                // The initial selection is looked up by name through GetRegionUtils from the
                // province, cityName and region the script passed.
                pvOptions.setSelectOptions(GetRegionUtils.getOptions1(province));
            } else if ("2".equals(level)) {
                pvOptions.setPicker(mProvinceList, mCityList);
                pvOptions.setSelectOptions(GetRegionUtils.getOptions1(province), GetRegionUtils.getOptions2(cityName));
            } else {
                pvOptions.setPicker(mProvinceList, mCityList, mAreaList);
                pvOptions.setSelectOptions(GetRegionUtils.getOptions1(province), GetRegionUtils.getOptions2(cityName), GetRegionUtils.getOptions3(region));
            }
            pvOptions.show();
        } catch (JSONException e) {
            // Only a malformed param reaches this catch. It is logged and the callback is not
            // invoked.
            e.printStackTrace();
        }
    }

    @JSMethod
    public void showPreloader(String message, final JSCallback callback) {
        if (null == mWXSDKInstance.getContext()){
            return;
        }
        // Here the param is the message text itself, not JSON. The callback fires as soon as the
        // indicator is shown, not when it is hidden.
        LoadingUtils.show(mWXSDKInstance.getContext(), message);
        if (null != callback) {
            callback.invoke(ElderoCallback.success(""));
        }
    }

    @JSMethod
    public void hidePreloader(final JSCallback callback) {
        // This has no context guard, so it runs even when the instance has no context.
        LoadingUtils.cancel();
        if (null != callback) {
            callback.invoke(ElderoCallback.success(""));
        }
    }

    /**
     * 提示
     *
     * @param param
     * @param callback
     */
    @JSMethod
    public void toast(String param, final JSCallback callback) {
        // The param is shown as raw toast text without JSON parsing. The callback reports success
        // right after the toast call.
        ToastUtils.showShort(param);
        if (null != callback) {
            callback.invoke(ElderoCallback.success(""));
        }
    }

    /**
     * 点击事件回调
     *
     * @param buttonIndex
     * @param callback
     */
    private void success(int buttonIndex, final JSCallback callback) {
        // Wraps the clicked index with an empty message, e.g. 1 gives {"buttonIndex": 1}. With a
        // null callback the click has no further effect.
        Map<String, Object> map = new HashMap<>();
        map.put("buttonIndex", buttonIndex);
        if (null != callback) {
            callback.invoke(ElderoCallback.success(map,""));
        }
    }

    /**
     * 点击事件回调
     *
     * @param buttonIndex
     * @param content
     * @param callback
     */
    private void success(int buttonIndex, String content, final JSCallback callback) {
        // Adds the listener's text under value, e.g. index 0 with "ok" gives {"buttonIndex": 0,
        // "value": "ok"}.
        Map<String, Object> map = new HashMap<>();
        map.put("buttonIndex", buttonIndex);
        map.put("value", content);
        if (null != callback) {
            callback.invoke(ElderoCallback.success(map,""));
        }
    }
}
