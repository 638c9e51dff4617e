package meldevex;

import android.util.Base64;

/** Base64 text to bytes. */
public class TextToBytes {
    public byte[] convert(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
