// Stand-in for Umeng push's com.taobao.agoo.TaobaoRegister: keeps the ACCS config tag.
package com.taobao.agoo;

import android.content.Context;

public class TaobaoRegister {
    private static String tag;

    public static void setAccsConfigTag(Context context, String configTag) {
        tag = configTag;
    }
}
