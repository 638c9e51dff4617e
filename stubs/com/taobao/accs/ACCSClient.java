// Stand-in for Umeng push's ACCS channel client (com.taobao.accs.ACCSClient): keeps its config; no
// connection is made.
package com.taobao.accs;

import android.content.Context;

public class ACCSClient {
    private static AccsClientConfig config;

    public static void init(Context context, AccsClientConfig clientConfig) {
        config = clientConfig;
    }

    public static AccsClientConfig getConfig() {
        return config;
    }
}
