package meldevex;

import android.util.Base64;

/**
 * Turns the seal info text of a sign-info reply (Base64) into its bytes.
 */
public final class SealInfoDecoder {
    private SealInfoDecoder() {
    }

    public static byte[] decode(String sealInfo) {
        return StrUtil.isEmpty(sealInfo) ? null : Base64.decode(sealInfo, Base64.DEFAULT);
    }
}
