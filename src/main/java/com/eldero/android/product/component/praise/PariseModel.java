/*
 * Builds the request parameter maps for the count and praise calls. Both methods return the same
 * keys, filled in the same way.
 */
package com.eldero.android.product.component.praise;

import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.BaseConfig;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PariseModel {

  public Map<String, String> requestNums(String titleid, String resourceId, String type) {
    // A single Date supplies both uniquecode and the token input, so both carry the same
    // millisecond value. tokenuuid is the MD5 of that value, a fixed string and the device UUID,
    // joined in that order.
    Date date = new Date();
    String uuid = BaseConfig.getUUID();
    Map<String, String> map = new HashMap<>();
    map.put("siteid", "YOUR_SITE_ID");
    map.put("version", "2.8.7");
    map.put("clienttype", "3");
    map.put("uuid", uuid);
    map.put("uniquecode", "" + date.getTime());
    map.put("tokenuuid",
        EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + uuid));
    map.put("titleid", titleid);
    map.put("resourceid", resourceId);
    map.put("type", type);
    return map;
  }

  /**
   * The keys and values match requestNums exactly; the two maps differ only in the service method
   * they are sent with.
   */
  public Map<String, String> requestParise(String titleid, String resourceId, String type) {
    Date date = new Date();
    String uuid = BaseConfig.getUUID();
    Map<String, String> map = new HashMap<>();
    map.put("siteid", "YOUR_SITE_ID");
    map.put("version", "2.8.7");
    map.put("clienttype", "3");
    map.put("uuid", uuid);
    map.put("uniquecode", "" + date.getTime());
    map.put("tokenuuid",
        EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + uuid));
    map.put("titleid", titleid);
    map.put("resourceid", resourceId);
    map.put("type", type);
    return map;
  }
}
