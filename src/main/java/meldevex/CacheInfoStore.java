/*
 * Opens the private SharedPreferences file "CISSCacheInfoData" and keeps it, with one editor, in a
 * static instance; each init call replaces that instance.
 */
package meldevex;

import android.content.Context;
import android.content.SharedPreferences;

public class CacheInfoStore {

    private static CacheInfoStore instance;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private CacheInfoStore() {
    }

    public static void init(Context context) {
        CacheInfoStore.instance = new CacheInfoStore();
        CacheInfoStore.instance.preferences = context.getSharedPreferences("CISSCacheInfoData", Context.MODE_PRIVATE);
        CacheInfoStore.instance.editor = CacheInfoStore.instance.preferences.edit();
    }
}
