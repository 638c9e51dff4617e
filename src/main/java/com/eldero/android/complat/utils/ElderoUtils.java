/*
 * Stores login details in the "user_info" preferences store, builds signed parameters for a remote
 * service interface, and applies an optional grayscale filter to views. The user name is stored
 * AES-encrypted as hex and decrypted on read; when the result is empty, the device IP address is
 * used instead. The two map builders and postJisInterfaces share one signing pattern: sign is the
 * MD5 of appmark plus app word plus a time value, and params are optionally encrypted under the
 * app word. They differ in which credential pair they use, the time format, and whether they
 * return a map or a ready POST request. Grayscale is a static flag written by setGrayscale and
 * read by grayscale(View), so the flag must be set before views are processed.
 */
package com.eldero.android.complat.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.PostRequest;
import com.eldero.android.complat.jpaas.ConstantNew;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class ElderoUtils {


    /**
     * 登陆后存储Userinfo
     *
     * @param userinfo 需要解析的参数
     * @param type     登陆方式
     */
    public static void TransmittingUserInfo(String userinfo, int type) {
        // Unlike the user name, userinfo and type are stored as plain values in the same store.
        SPUtils.init("user_info").putString("userinfo", userinfo);
        SPUtils.init("user_info").putInt("type", type);
    }

    public static void setUserName(String userName) {
        SPUtils.init("user_info").putString("username", EncryptUtils.encryptAES2HexString(userName, "YOUR_AES_KEY_16B", ""));
    }


    /**
     * 登出用户
     */
    public static void LoginOut() {
        // Only userinfo and type are removed, so the encrypted username entry survives and
        // getLoginName keeps returning it after logout.
        SPUtils.init("user_info").remove("userinfo");
        SPUtils.init("user_info").remove("type");
    }

    /**
     * 获取登录用户名，为空时返回IP地址
     */
    public static String getLoginName() {
        String userName = EncryptUtils.decryptHexStringAES(SPUtils.init("user_info").getString("username", ""), "YOUR_AES_KEY_16B", "");
        if(StringUtils.isEmpty(userName)){
            return NetworkUtils.getIPAddress(true);
        }else {
            return userName;
        }
    }


    public static JSONArray jsontojsonarray(String jsonback) {
        // Splits on every comma without parsing JSON, so "a,b" yields ["a","b"] as strings, and a
        // quoted value containing a comma is split as well.
        String[] arrays = jsonback.split(",");
        JSONArray jsonArray = new JSONArray();
        for (String array : arrays) {
            jsonArray.put(array);
        }
        return jsonArray;
    }


    public static Map<String, String> postJisInterface(String servicename, String params, boolean encry) {

        //params是需要加密的json字符串
        String params_encry = params;
        String time = "";
        if (encry) {
            params_encry = EncryptUtils.encryptAES2HexString(params, ConstantNew.APPWORD, "");
        }

        Date date = new Date();
        // The same Date feeds both time and sign, so the server can recompute sign from the time
        // it receives: with time t, sign is md5(APPMARK + APPWORD + t).
        time = date.getTime() + "";
        Map<String, String> map = new HashMap<>();
        map.put("appmark", ConstantNew.APPMARK);
        map.put("servicename", servicename);
        map.put("time", time);//当前时间毫秒数
        map.put("sign", MD5.md5(ConstantNew.APPMARK + ConstantNew.APPWORD + date.getTime()));
        map.put("params", params_encry);

        return map;
    }


    /**
     * Same steps as postJisInterface, but the QCB credential pair is used both as the encryption
     * key and inside the sign.
     */
    public static Map<String, String> JNPostJisInterface(String servicename, String params, boolean encry) {

        //params是需要加密的json字符串
        String params_encry = params;
        String time = "";
        if (encry) {
            params_encry = EncryptUtils.encryptAES2HexString(params, ConstantNew.QCB_APPWORD, "");
        }
        Date date = new Date();
        time = date.getTime() + "";
        Map<String, String> map = new HashMap<>();
        map.put("appmark", ConstantNew.QCB_APPMARK);
        map.put("servicename", servicename);
        map.put("time", time);//当前时间毫秒数
        map.put("sign", MD5.md5(ConstantNew.QCB_APPMARK + ConstantNew.QCB_APPWORD + date.getTime()));
        map.put("params", params_encry);

        return map;
    }


    /**
     * 灰度   默认关闭
     */
    private static boolean grayscale = false;

    public static void setGrayscale(boolean grayscale) {
        ElderoUtils.grayscale = grayscale;
    }

    /**
     * 黑白主题
     *
     * @param view 需要黑白处理的视图
     */
    public static void grayscale(View view) {
        // With the flag off this does nothing, and it never clears a filter already applied to a
        // view.
        if (grayscale && view != null) {

            Paint grayPaint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            // Zero saturation maps every color to its gray level.
            colorMatrix.setSaturation(0f);
            grayPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            // Drawing the view through a hardware layer with this paint applies the filter to the
            // view and all of its children.
            view.setLayerType(View.LAYER_TYPE_HARDWARE, grayPaint);

        }
    }

    public static PostRequest postJisInterfaces(String serviceName, String params, boolean encrypt) throws Exception {

        String appmark = ConstantNew.APPMARK;
        // The time here is local time to the second, formatted as yyyyMMddHHmmss, unlike the
        // millisecond value used by the map builders, and the same string is both signed and sent.
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
        String sign = EncryptUtils.encryptMD5ToString(appmark + ConstantNew.APPWORD + time);
        String params1 = params;
            if (encrypt){
                // Encryption uses CryptoUtils rather than the hex AES helper used by the map
                // builders.
                params1 = CryptoUtils.encrypt(ConstantNew.APPWORD,params);}

        // The request is only built and returned here; the caller must execute it.
        return  HttpUtils.post(ConstantNew.JSSDK_SSO_INTERFACE)
                .upForms("appmark",appmark)
                .upForms("time",time)
                .upForms("sign",sign)
                .upForms("servicename",serviceName)
                .upForms("params",params1);
    }
}
