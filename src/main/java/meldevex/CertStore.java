/*
 * Declares a static save method that takes an Android Context and a SimKeyService.
 */
package meldevex;

import android.content.Context;

public class CertStore {
    public static void save(Context context, SimKeyService handle) {
    }
}
