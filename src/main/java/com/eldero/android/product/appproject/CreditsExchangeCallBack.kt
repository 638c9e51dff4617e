/*
 * Handles the server reply to a credits-exchange request. A reply whose JSON has a true success
 * flag shows its message as a short toast. A failed request toasts the error message instead.
 */
package com.eldero.android.product.appproject

import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.complat.utils.ToastUtils

import org.json.JSONException
import org.json.JSONObject

class CreditsExchangeCallBack : RequestCallBack<String?>() {
    override fun onSuccess(result: String?) {
        try {
            if (null != result) {
                val json = JSONObject(result)
                // A missing success field counts as false, so no toast appears and the message
                // field is never read.
                if (json.optBoolean("success", false)) {
                    ToastUtils.showShort(json.getString("message"))
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onFail(errCode: Int, errMsg: String?) {
        ToastUtils.showShort(errMsg)
    }
}
