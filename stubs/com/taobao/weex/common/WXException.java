// Stand-in for the Weex SDK's com.taobao.weex.common.WXException (Weex is not served): what the
// plain host's registry and bridge throw.
package com.taobao.weex.common;

public class WXException extends Exception {
    public WXException(String message) {
        super(message);
    }

    public WXException(String message, Throwable cause) {
        super(message, cause);
    }
}
