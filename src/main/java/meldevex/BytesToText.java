package meldevex;

import android.util.Base64;

/** Bytes to Base64 text. */
public class BytesToText {
    public String convert(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }
}
