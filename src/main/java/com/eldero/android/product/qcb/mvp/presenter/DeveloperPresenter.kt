/*
 * Sends the login name and password through JPaaSRequest and reports the outcome to the attached
 * DeveloperView. The credentials map comes from DeveloperModel. Both the success and the failure
 * callback end in one showLoginResult call, which is skipped when no view is attached.
 */
package com.eldero.android.product.qcb.mvp.presenter

import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.complat.jpaas.JPaaSRequest
import com.eldero.android.product.qcb.mvp.model.DeveloperModel
import com.eldero.android.product.qcb.mvp.view.DeveloperView
import com.trello.rxlifecycle2.android.ActivityEvent
import org.json.JSONException
import org.json.JSONObject

class DeveloperPresenter : BasePresenter<DeveloperView, ActivityEvent>() {
    private val model = DeveloperModel()
    /**
     * 验证登录
     */
    fun requestLogin(loginName:String, loginPwd:String) {
        JPaaSRequest.post("cafxkjdk", "kfzmsyz", model.getLoginParams(loginName, loginPwd),object : RequestCallBack<String>() {
            override fun onSuccess(data: String?) {
                // A body that is not valid JSON is treated as an empty object, which reads as
                // success=false with the default failure message.
                val jsonObject = try { JSONObject(data) } catch (e: JSONException) { JSONObject() }
                val isSuccess = jsonObject.optBoolean("success", false)
                val resultString = jsonObject.optString("message", "验证登录失败")
                // For example, {"success":true,"message":"x"} shows the fixed success text, while
                // {"success":false} with no message shows the default failure text.
                val message = if (isSuccess) {
                    "验证登录成功"
                } else {
                    resultString
                }
                view?.showLoginResult(isSuccess, message)
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                view?.showLoginResult(false, errMsg!!)
            }
        })
    }

    companion object {
        const val TAG = "DeveloperPresenter"
    }
}
