// Stand-in for Umeng push's com.umeng.message.IUmengCallback (enable/disable result).
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();

    void onFailure(String errCode, String errDesc);
}
