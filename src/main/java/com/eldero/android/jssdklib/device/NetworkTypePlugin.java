/*
 * Cordova plugin whose single action, getNetworkType, answers with the network type string from
 * NetworkUtils.
 */
package com.eldero.android.jssdklib.device;

import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.ToastUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

public class NetworkTypePlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {

        // With the flag off, only a toast shows and the callback is never answered, though the
        // call counts as handled.
        if (!ConstantNew.GOT_DEVICE_PLUGIN){
            ToastUtils.showShort("设备能力组件未被开启");
            return true;
        }

        if ("getNetworkType".equals(action)) {
            getNetworkType(callbackContext);
            return true;
        }

        // Other actions return false, so Cordova reports them as unknown.
        return false;
    }

    /**
     * 获取当前网络类型
     * @param callbackContext
     */
    private void getNetworkType(CallbackContext callbackContext) {
        String networkType = NetworkUtils.getNetworkType();
        callbackContext.success(networkType);
    }
}
