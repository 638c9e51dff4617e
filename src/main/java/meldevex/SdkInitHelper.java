/*
 * Provides a static init entry point that accepts an Android Context.
 */
package meldevex;

import android.content.Context;

public class SdkInitHelper {
    public static void init(Context context){
    }
}
