/*
 * Checks credentials, then initializes SdkHolder and releases a cache frame.
 */
package meldevex;

import android.content.Context;

import java.util.Objects;

public class CissInitializer {

  public static void init(Context context, String appId, String appKey) {
    Objects.requireNonNull(appId);
    Objects.requireNonNull(appKey);
    // appKey must be exactly 32 characters that HexUtils3.fromHex accepts, otherwise setup stops
    // with IllegalArgumentException.
    if (HexUtils3.fromHex(appKey) == null || appKey.length() != 32) {
      LogUtil.error("CISSInit", "APPKEY格式不正确");
      throw new IllegalArgumentException("APPKEY格式不正确");
    }
    SdkHolder.init(context);
    new CacheFrameImpl().release();
  }
}
