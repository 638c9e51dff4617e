// Stand-in for Umeng push's alias callback (setAlias / deleteAlias result).
package com.umeng.message.api;

public interface UPushAliasCallback {
    void onMessage(boolean isSuccess, String message);
}
