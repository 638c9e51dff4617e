// Stand-in for org.apache.cordova.engine.SystemWebChromeClient of the maker's patched Cordova (not
// served): the page's WebChromeClient, bound to its engine.
package org.apache.cordova.engine;

import android.webkit.WebChromeClient;

public class SystemWebChromeClient extends WebChromeClient {
    protected final SystemWebViewEngine parentEngine;

    public SystemWebChromeClient(SystemWebViewEngine parentEngine) {
        this.parentEngine = parentEngine;
    }
}
