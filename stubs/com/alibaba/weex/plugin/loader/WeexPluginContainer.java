// Stand-in for com.alibaba.weex.plugin.loader.WeexPluginContainer (weexplugin-loader is not served).
// The real loader registers modules and components that an annotation processor listed at build time;
// this build runs no such processor and has no plugin list, so there is nothing to load.
package com.alibaba.weex.plugin.loader;

import android.content.Context;

public class WeexPluginContainer {
    public static void loadAll(Context context) {
    }
}
