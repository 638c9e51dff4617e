/*
 * Wraps the CCBSDK library. initSdk picks a public URL and public key by the environment flag,
 * then starts SDK initialization with this object as the listener. A successful init is forwarded
 * to an optional OnResultCallBack. If a user record exists, the manager then builds a parameter
 * map from it and opens the SDK's H5 activity. A failed init goes to the callback, and H5 results
 * and third-party invocation requests arrive through the same listener, so setOnResultCallBack is
 * expected to run before initSdk.
 */
package com.eldero.android.product.utils

import android.content.Context
import com.ccbsdk.api.CCBSDK
import com.ccbsdk.api.ResponseThirdSDKListener
import com.ccbsdk.api.SDKInitListener
import com.ccbsdk.entity.ExtensionConfig
import com.eldero.android.complat.utils.JLog
import com.eldero.android.complat.utils.ToastUtils
import com.eldero.android.complat.utils.UtilsInit
import com.eldero.android.product.component.user.UserModel

/**
 * The class implements SDKInitListener itself, so every SDK event lands on this instance and uses
 * its stored context.
 */
class CcbSdkManager private constructor(private val context: Context) : SDKInitListener {
    companion object {
        const val TAG = "CcbSdkManager"
        const val PHYSICAL_BACK_BUTTON = "physicalBackButton"
        const val BACK_CLOSE_MODAL = "backCloseModal"

        /**
         * Each call builds a new manager, so the callback and thirdParams set on one instance are
         * not seen by another.
         */
        @JvmStatic
        fun getInstance(context: Context): CcbSdkManager {
            return CcbSdkManager(context)
        }
    }

    /**
     * Private and only read in initSdk, so as written initSdk takes the sandbox branch.
     */
    private var isProEnv: Boolean = false
    private var appKey = "YOUR_CCB_APP_KEY"
    private var bPublicUrl = "https://203.0.113.10:10636/sign/getMerchantSign"
    private val bPublicKey =
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAmPSZ3kbocQRqepojy9rHM5N7uBXC+JKuT5h7o1V+WcGxf1wr0uu9t2IwwoHt6m4tfCxLMug9VOOCO9u7KCaeHFxk+EM2mQFVuN+RCgVXpZTlTDFd4ufLszYpb+ZJpyjlWefp+7a8PaWVj2ZwP0iThOpEQ3LC39Fj52nGKOu/HlfP7jW+sKFvcRylrcGVUmg53d9l5fKzSfXl9srGuFCe1ohIBs/JYZSxZaTfqdnXhgTgbsVvqocJoPwhbb+0jIhlFjTIEFr32v0Pq8n1ZMfMd2QtjHHVy54HrFR3JRu8+gyhjXufQ1VPRoZPlcgOpzmOEXgyVsQ631wWCR/QGKwZ8wIDAQAB"
    /**
     * Both stay empty until initSdk assigns them from the isProEnv branch.
     */
    private var sPublicKey = ""
    private var sPublicUrl = ""

    private var productId = "PrsnlQikLoan"//项目分配的产品代码
    private var sceneId = "Main"//项目分配的场景代码
    private var closeBtnColor = ""//关闭按钮颜色，有颜色就传具体的颜色码，没有传空字符串""即可


    /**
     * onSuccess checks isInitialized before calling this, so success without a callback is only
     * logged.
     */
    private lateinit var mCallBack: OnResultCallBack

    /**
     * Assigned in onSuccess only when a user record exists, and later read again by the
     * four-argument invokeOtherSDKWithHandle.
     */
    private lateinit var thirdParams: Map<String, String?>


    fun setOnResultCallBack(callBack: OnResultCallBack) {
        mCallBack = callBack
    }

    interface OnResultCallBack {
        fun onSuccess()
        fun onFailed(errorMsg: String)
    }

    /**
     * The environment-specific URL and key must be set before initSDK because they are passed as
     * arguments, and the outcome comes back through onSuccess or onFailed on this object.
     */
    fun initSdk() {
        if (isProEnv) {
            sPublicKey =
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgQ6fYsQ+KBx4wVGbsGV1uaCLpZaLMUZRoawliWrUsW59DbIRhq600LOsV5/ogW7M4ZM9wEu2mXyPVP+QOgu1a0liCxfyvpue4F10TDBmCRO3OAE8rq3TkHS+cl1Q1XUSUkzr8jXLesEcaUZY91EUCI6PfAi9B9IRmPN6zB4kNw+6oLoJXAcr/vMOkWlFBchWRKa1PCYVTVEGEKiiHURfPan7VJ1KvlLmp5IPquF58OfspZWlAxrcZWDCqYnywuPhyF3s3kF3pKV4vF6LReVwA1VmZjP86PwvKn3BuEnie0PD79rws1IkIGclXR6MSFgIhLaLQFLNS/unSYADm/jQ2QIDAQAB"
            sPublicUrl = "https://open.ccb.com/api/android/"
        } else {
            sPublicKey =
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjVdGe8P2JumYU4sB1Zywioxw1+HaZB/KmzrzlClj2m2e4ZPqS5cYe2FCiCwBmyizZrVYGfECugszj7e+OjbrFeqOpCgOYnXrbX0me0YdqLAowELbI4cqRxGciFlbgkjJXLoTHX/ZPPKAaF8VCNfQJrfpAqYZBeGPHWiODu4m3P8lGG5U+kHsjemdFf+5iwBabtm8IKvvE3fIfboXjnsdLSW3xxWjFK2A7iubUA8U0jA9UCCJp61qDnjmMC4hfW5QEWQMchW2D6vRYyZZStKGYxKto60jj5qnqm0+xyX9X5pBz9hTWTIqCHpzbyeLTOeG3l2jQ4ut9ZgVXP9IRj1IzwIDAQAB"
            sPublicUrl = "https://sandbox.open.ccb.com/api/android/"
        }
        JLog.vTag(TAG, "initSDK")
        CCBSDK.instance().initSDK(context, appKey, bPublicUrl, bPublicKey, sPublicUrl, sPublicKey, this)
    }

    /**
     * The callback is notified before the user lookup, so a caller sees success even when no H5
     * page opens afterwards.
     */
    override fun onSuccess(successInfo: String?) {
        JLog.vTag(TAG, "onSuccess,successInfo=$successInfo")
        if (::mCallBack.isInitialized) mCallBack.onSuccess()
        // A null userInfo is treated as not logged in: a short toast is shown and no H5 activity
        // starts.
        UserModel().userInfo?.let {
            // Fixed channel and product codes are combined with three user fields, namely
            // realname, mobile and cardid, and the map is kept for reuse.
            thirdParams = mapOf(
                "chnlid" to "870",
                "pid" to "PrsnlQikLoan",
                "facetype" to "sdk2",
                "prdtype" to "common_pers",
                "txninsid" to "370610000",
                "type" to "index",
                "pdid" to "comm",
                "username" to it.realname,
                "mobile" to it.mobile,
                "usrcertno" to it.cardid,
            )
            CCBSDK.instance().intoH5Activity(context,productId,sceneId,thirdParams,closeBtnColor)
        }?: let {
            ToastUtils.showShort("请先登录")
        }
    }

    /**
     * A null failedInfo is replaced by a fixed message, so the callback always receives a non-null
     * string.
     */
    override fun onFailed(failedInfo: String?) {
        JLog.vTag(TAG, "onFailed,failedInfo=$failedInfo")
        mCallBack.onFailed(failedInfo ?: "初始化失败")

    }

    /**
     * Any eventId is answered with the same fixed success text, and the H5 parameters are only
     * logged.
     */
    override fun invokeOtherSDKWithHandle(
        eventId: String?,
        fromH5params: String?,
        responseThirdSDKListener: ResponseThirdSDKListener?
    ) {
        JLog.vTag(TAG, "invokeOtherSDKWithHandle,fromH5params=$fromH5params")
        responseThirdSDKListener!!.onRespSDKWithHandle("调用ocr成功")
    }

    /**
     * pdId, scnId and backColor are only logged, and the H5 activity reopens with this manager's
     * own productId, sceneId, thirdParams and closeBtnColor.
     */
    override fun invokeOtherSDKWithHandle(
        pdId: String?,
        scnId: String?,
        backColor: String?,
        h5ParamsMap: MutableMap<Any, Any>?
    ) {
        JLog.vTag(TAG, "invokeOtherSDKWithHandle,pdid=$pdId;scnId=$scnId;h5ParamsMap=$h5ParamsMap")
        CCBSDK.instance().intoH5Activity(context,productId,sceneId,thirdParams,closeBtnColor)
    }

    /**
     * The H5 result is only logged and not passed to mCallBack.
     */
    override fun onReceiveH5Result(h5Data: String?) {
        JLog.vTag(TAG, "onReceiveH5Result,h5Data=$h5Data")
    }

    /**
     * 说明：人脸识别
     */
    private fun initFaceIdentify() {
        //参数说明见人脸识别SDK说明文档
        val config = ExtensionConfig()
        config.application = UtilsInit.getApp()
        config.faceSDK_appSecretS = "人脸识别权限密钥"
        config.faceSDK_safeConsoleAddr = "人脸识别网络环境url"
        config.faceSDK_chnlId = "渠道号"
        config.faceSDK_chnlTxnCd = "渠道交易码"
        config.isFaceSDK_isDeteExepInfo = true
        config.isFaceSDK_isDetectFailReg = true
        CCBSDK.configureExtendFuncParam(config)
    }

    /**
     * 说明：设置CCBSDK组件请求后台的HTTP请求头
     */
    private fun addHttpRequestHead() {
        // A LinkedHashMap keeps the headers in insertion order: host, info, flag.
        val h5ParamsMap: MutableMap<String, Any> = LinkedHashMap()
        h5ParamsMap["host"] = "ccb.com"
        h5ParamsMap["info"] = "info"
        h5ParamsMap["flag"] = true
        CCBSDK.setSignRequestHTTPHeader(h5ParamsMap)
    }

    /**
     * 说明：设置h5页面物理返回按钮事件兼容
     */
    private fun setPhysicalBackButtonAction() {
        // Both back-button flags are set to "1", and the keys come from the companion constants.
        val h5ParamMap: MutableMap<String, Any> = LinkedHashMap()
        h5ParamMap[PHYSICAL_BACK_BUTTON] = "1"
        h5ParamMap[BACK_CLOSE_MODAL] = "1"
        CCBSDK.setSpecialRequirements(h5ParamMap)
    }


}
