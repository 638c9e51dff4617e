/*
 * Builds the form fields of a version-update check: fixed site, version and client type, this
 * install's id, and a token tied to the request time.
 */
package com.eldero.android.product.component.versionupdate;

import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.BaseConfig;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the parameters of the jmportalnzjk/versionupdate check; the server compares version with
 * its newest one.
 */
public class VersionUpdateModel {

    public Map<String, String> requestVersionUpdate() {
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "YOUR_SITE_ID");
        map.put("version", "2.8.7");
        map.put("clienttype", "3");
        map.put("uuid", uuid);
        map.put("uniquecode", "" + date.getTime());
        // Both fields read the same Date, so uniquecode is the exact millisecond value hashed into
        // tokenuuid ahead of the salt and uuid.
        map.put("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + uuid));
        return map;
    }
}
