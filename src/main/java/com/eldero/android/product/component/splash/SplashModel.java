/*
 * Supplies the splash screen's local file paths and request parameters, and copies the cached
 * picture into the shared pictures folder. The cached picture lives at localpic + "splash" + the
 * stored splash_flag, and the same name is rebuilt in getLocalPic, copySplashImg and the
 * presenter's download.
 */
package com.eldero.android.product.component.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.SDCardUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.product.config.BaseConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SplashModel {

    /**
     * Stays empty when the cache directory path is empty, so picture paths then start with
     * "splash" alone.
     */
    public String localpic = "";

    public SplashModel() {
        String picPath = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES);
        if (!StringUtils.isEmpty(picPath)) {
            localpic = picPath + "/splash/";
        }
    }

    /**
     * Returns the cached picture path, or an empty string when no file exists there; with no
     * stored flag it checks the name "splash" with nothing appended.
     */
    public String getLocalPic() {
        String flag = SPUtils.init().getString("splash_flag", "");
        String path = localpic + "splash" + flag;
        if (FileUtils.isFileExists(path)) {
            return path;
        }
        return "";
    }

    public Map<String, String> requestSplash() {
        Date date = new Date();
        String uuid = BaseConfig.getUUID();

        // Defaults to "-1" here, unlike the empty default in the path methods, so a first request
        // sends "-1" as the flag.
        String flag = SPUtils.init().getString("splash_flag", "-1");

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("siteid", "YOUR_SITE_ID");
        paramsMap.put("version", "2.8.7");
        paramsMap.put("clienttype", "3");
        paramsMap.put("uuid", uuid);
        paramsMap.put("uniquecode", date.getTime() + "");
        // uniquecode and tokenuuid share one timestamp; the token is the MD5 of that timestamp, a
        // fixed string and the device UUID.
        paramsMap.put("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + uuid));
        paramsMap.put("flag", flag);

        return paramsMap;
    }

    public boolean copySplashImg() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
        String saveFile = Environment.getExternalStorageDirectory().getPath() + "/Pictures/jmportal/" + dateFormat.format(new Date());
        String flag = SPUtils.init().getString("splash_flag", "");
        boolean result = FileUtils.copyFile(localpic + "splash" + flag, saveFile);

        // The media scan broadcast lets the gallery pick up the copy; its failure is only logged
        // and does not change the returned copy result.
        try {
            Intent loadIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(saveFile));
            loadIntent.setData(uri);
            UtilsInit.getApp().sendBroadcast(loadIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
