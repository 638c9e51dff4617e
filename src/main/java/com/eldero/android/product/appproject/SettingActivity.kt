/*
 * Runs the settings screen. initView restores the stored push flag and font position, wires every
 * row to onClick, and makes sure a default share image exists on disk. initData then registers a
 * local receiver for download progress, shows the cache size and asks the server whether an update
 * exists. Push toggling and the font label go through MyHandle message codes 1 to 4, and those
 * codes share the companion's wait dialog with pushClick. A completed share triggers a
 * credits-exchange request. onDestroy unregisters the receiver and drops the dialog.
 */
package com.eldero.android.product.appproject

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.sharesdk.framework.Platform
import cn.sharesdk.onekeyshare.OnekeyShare

import com.eldero.android.complat.base.BaseActivity
import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.base.IView
import com.eldero.android.complat.http.callback.RequestCallBack
import com.eldero.android.complat.jpaas.JPaaSRequest
import com.eldero.android.complat.utils.BitmapUtils
import com.eldero.android.complat.utils.FileUtils
import com.eldero.android.complat.utils.SDCardUtils
import com.eldero.android.complat.utils.SPUtils
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.complat.utils.ToastUtils
import com.eldero.android.complat.widget.dialog.JmDialog
import com.eldero.android.complat.widget.dialog.JmTipDialog
import com.eldero.android.complat.widget.dialog.JmWheelDialog
import com.eldero.android.product.R
import com.eldero.android.product.appproject.navigation.NavigationContract
import com.eldero.android.product.appproject.navigation.NavigationModel
import com.eldero.android.product.appproject.opinion.OpinionActivity
import com.eldero.android.product.component.privacypolicy.PrivacyPolicyActivity
import com.eldero.android.product.component.user.UserModel
import com.eldero.android.product.component.versionupdate.VersionUpdate
import com.eldero.android.product.component.versionupdate.VersionUpdateModel
import com.eldero.android.product.databinding.ProductSettingBinding
import com.eldero.android.product.qcb.activity.MsgSubscribeActivity
import com.eldero.android.product.qcb.activity.QCBWebViewActivity
import com.eldero.android.weexlib.share.ShareCallback
import com.trello.rxlifecycle2.android.ActivityEvent
import com.umeng.message.IUmengCallback
import com.umeng.message.PushAgent

import java.lang.ref.WeakReference
import java.util.Date
import java.util.HashMap

import org.json.JSONObject

/**
 * setPresenter, showEmptyView and toastMessage are all empty, so the screen does its work through
 * the models and direct requests instead of a presenter.
 */
class SettingActivity : BaseActivity<BasePresenter<IView, ActivityEvent>, ProductSettingBinding>(), View.OnClickListener {

    private var mBroadcastReceiver: BroadcastReceiver? = null
    /**
     * Created in initView. settingFontSize and every handler message depend on it, so nothing may
     * use it before initView has run.
     */
    private lateinit var mMyHandle: MyHandle
    /**
     * Mirrors the stored issetting_pushopen flag. pushClick reads it to choose between disabling
     * and enabling push, and it changes only inside the push SDK's success callbacks.
     */
    private var ispushopen = true//是否打开状态
    /**
     * Set by saveDefaultImage to a directory path ending in a slash; the share action appends
     * default.png to it.
     */
    private var shareImgPath: String? = null
    private val mUserModel = UserModel()
    private val mNavigationModel = NavigationModel()
    private val updateModel = VersionUpdateModel() //版本更新


    override fun getBinding(inflater: LayoutInflater): ProductSettingBinding = ProductSettingBinding.inflate(inflater)


    override fun initView() {
        mMyHandle = MyHandle(this)
        // Defaults to true when nothing has been stored, so a fresh install shows push as on.
        ispushopen = SPUtils.init().getBoolean("issetting_pushopen", true)
        binding.pushChooseimg.setImageResource(if (ispushopen) R.drawable.checkbox_setting_on else R.drawable.checkbox_setting_off)
        binding.checkVersionTv.text = "当前版本v2.8.7"

        binding.topToolbar.setOnLeftClickListener { onBackPressed() }

        binding.fontsizeL1.setOnClickListener(this)
        binding.pushLl.setOnClickListener(this)
        binding.clearCacheL1.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.subscribe_message_l1).setOnClickListener(this)
        binding.checkUpdateLl.setOnClickListener(this)
        binding.feedbackL1.setOnClickListener(this)
        binding.shareappL1.setOnClickListener(this)
        binding.ahoutusL1.setOnClickListener(this)
        binding.policy.setOnClickListener(this)
        binding.privacy.setOnClickListener(this)
        binding.officeSpace.setOnClickListener(this)
        binding.permissionIntroduce.setOnClickListener(this)
        // This call must follow the creation of mMyHandle, because settingFontSize hands a message
        // straight to that handler.
        settingFontSize()
        saveDefaultImage()
    }


    override fun initData() {
        // Passing null for both arguments makes registerBroadcastReceiver fall back to
        // DefaultBroadcastReceiver and a new filter for INSTANCE_DOWNLOAD.
        registerBroadcastReceiver(mBroadcastReceiver, null)
        computeCacheSize()
        checkUpdate()
    }

    override fun onClick(view: View) {
        when (view.id) {
            // The picked position (0 to 3) is stored as font_pos and handed directly to MyHandle
            // code 4, so the label updates at once on this thread. For example, picking 中号 stores
            // 2 and shows 中号.
            R.id.fontsize_l1 -> JmWheelDialog.Builder(this)
                .addItems(arrayOf("小号", "标准", "中号", "大号"))
                .setItemClickListener { _, position ->
                    SPUtils.init().put("font_pos", position)
                    val msg = Message()
                    msg.what = 4
                    msg.obj = position
                    mMyHandle.handleMessage(msg)
                }
                .create().show()

            R.id.push_ll -> pushClick()

            R.id.clear_cache_l1 -> {
                // An empty cache-size label is taken to mean there is nothing to clear, so the
                // confirm dialog is skipped and only a toast appears.
                if (StringUtils.isEmpty(binding.cacheSizeTv.text.toString())) {
                    ToastUtils.showShort(R.string.no_clear)
                    return
                }
                val dialog = JmDialog.Builder(this)
                    .setMessage("是否需要清空所有缓存")
                    .setPositiveButton("清空") { _, _, _ -> clearCache() }
                    .setNegativeButton("取消") { _, _, _ -> }
                    .create()
                dialog.show()
            }
            R.id.subscribe_message_l1 -> MsgSubscribeActivity.intent(this)
            R.id.check_update_ll -> VersionUpdate(this).request("about")

            R.id.feedback_l1 -> startActivity(Intent(this, OpinionActivity::class.java))

            R.id.shareapp_l1 -> {
                val onekeyShare = OnekeyShare()
                onekeyShare.setTitle(getString(R.string.sahreapp_title))
                onekeyShare.setTitleUrl("http://203.0.113.10:81/hos-server/pub/jmas/jmasbucket/operation_files/rule/shareApp.html")
                onekeyShare.text = getString(R.string.sahreapp_text)
                onekeyShare.setImagePath(shareImgPath +"default.png")
                onekeyShare.setUrl("http://203.0.113.10:81/hos-server/pub/jmas/jmasbucket/operation_files/rule/shareApp.html")
                // Only a completed share earns credits; the other share outcomes keep
                // ShareCallback's own handling.
                onekeyShare.callback = object : ShareCallback() {
                    override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
                        creditsexchange()
                    }
                }
                // Not silent: the share sheet is shown so the user picks the target platform.
                onekeyShare.isSilent = false
                onekeyShare.show(this)
            }

            R.id.ahoutus_l1 -> AboutUsActivity.intent(this)
            R.id.policy ->  startActivity(Intent(this@SettingActivity, PrivacyPolicyActivity::class.java))
            R.id.privacy -> QCBWebViewActivity.intentActivity(this, "https://app.portal.example/pub/qcb/PrivacyYswj/yswj.html", "用户隐私协议", "4")
            R.id.office_space -> QCBWebViewActivity.intentActivity(this, "https://app.portal.example/pub/jmas/jmasbucket/jmopen_files/webapp/html5/qcbbgkj/index.html","","4")
            R.id.permission_introduce -> QCBWebViewActivity.intentActivity(this, "https://app.portal.example/pub/jmas/jmasbucket/jmopen_files/webapp/html5/yszcsm/index.html","","4")
        }
    }

    /**
     * Restores the saved label at start-up. With no stored font_pos it uses 1, which shows 标准.
     */
    private fun settingFontSize() {
        val msg = Message()
        msg.what = 4
        msg.obj = SPUtils.init().getInt("font_pos", 1)
        mMyHandle.handleMessage(msg)
    }

    /**
     * 点击开启关闭 推送信息
     */
   private fun pushClick() {
        // Each branch shows the wait dialog only while the window has focus, then asks the push
        // SDK to flip state. The handler later dismisses the dialog with code 2 (disabled), 1
        // (enabled) or 3 (failed).
        if (ispushopen) {
            if (hasWindowFocus()) {
                mTipDialog = JmTipDialog.Builder(this).setIconType(1).setTipWord(getString(R.string.please_wait)).create()
                mTipDialog!!.show()
            }
            PushAgent.getInstance(this).disable(object : IUmengCallback {
                override fun onSuccess() {
                    // The flag and the preference change only on success, so a failed call leaves
                    // both as they were and the next tap tries the same direction again.
                    ispushopen = false
                    SPUtils.init().put("issetting_pushopen", false)
                    // Sent through the handler rather than touching views here, so the dialog and
                    // icon update run on the looper that created mMyHandle in initView.
                    mMyHandle.sendEmptyMessage(2)
                }

                override fun onFailure(s: String, s1: String) {
                    mMyHandle.sendEmptyMessage(3)
                    ToastUtils.showShort(R.string.setting_pushinfo_close_error)
                }
            })
        } else {
            if (hasWindowFocus()) {
                mTipDialog = JmTipDialog.Builder(this).setIconType(1).setTipWord(getString(R.string.please_wait)).create()
                mTipDialog!!.show()
            }
            PushAgent.getInstance(this).enable(object : IUmengCallback {
                override fun onSuccess() {
                    ispushopen = true
                    SPUtils.init().put("issetting_pushopen", true)
                    mMyHandle.sendEmptyMessage(1)
                }

                override fun onFailure(s: String, s1: String) {
                    mMyHandle.sendEmptyMessage(3)
                    ToastUtils.showShort(R.string.setting_pushinfo_open_fail)
                }
            })
        }
    }

    private fun clearCache() {
        // After the model reports the clear, the size is recomputed so the label and the
        // empty-check in onClick reflect the new state.
        mNavigationModel.clearCache(object : NavigationContract.Callback {
            override fun clearSuccess() {
                computeCacheSize()
                ToastUtils.showShort(R.string.no_clear)
            }

            override fun computeSuccess(result: String?) {

            }
        })
    }
    private fun computeCacheSize() {
        mNavigationModel.computeCacheSize(object : NavigationContract.Callback {
            override fun computeSuccess(result: String?) {
                // This text is also what the clear-cache row checks before offering to clear.
                binding.cacheSizeTv.text = result
            }

            override fun clearSuccess() {

            }
        })
    }



    //检测更新
    private fun checkUpdate() {
        // A hasnew value of 1 or 2 shows the new-version marker. Any other value, including a
        // missing field (read as an empty string), hides it.
        JPaaSRequest.post("jmportalnzjk", "versionupdate", updateModel.requestVersionUpdate(), object : RequestCallBack<String?>() {
            override fun onSuccess(data: String?) {
                if (data != null) {
                    try {
                        val json = JSONObject(data)
                        val hasnew = json.optString("hasnew", "")
                        binding.checkUpdateNew.setVisibility(if (("1" == hasnew) || ("2" == hasnew)) View.VISIBLE else View.GONE)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Failures are ignored, so the marker keeps its layout visibility.
            override fun onFail(errCode: Int, errMsg: String?) {

            }
        })
    }

    /**
     * 默认分享图片不存在时，将应用图标保存到缓存目录
     */

    private fun saveDefaultImage() {
        // Any exception here, from the cache path, decoding or saving, is only logged, so the
        // screen still opens.
        try {
            val path = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES)
            shareImgPath = "$path/share/"
            // Written only once; later visits reuse the saved launcher-icon PNG.
            if (!FileUtils.isFileExists(shareImgPath + "default.png")){
                val logoImg = BitmapFactory.decodeResource(resources, R.mipmap.ic_qcb_launcher)
                BitmapUtils.save(logoImg, shareImgPath + "default.png", Bitmap.CompressFormat.PNG)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * 分享成功后兑换积分
     */
    private fun creditsexchange() {
        // Without a logged-in user, no exchange request is sent.
        val userInfo = mUserModel.userInfo
        if (userInfo!=null){
            val date = Date()
            val params = HashMap<String, String>()
            params["account"] = userInfo.loginname
            params["mobile"] = userInfo.mobile
            params["name"] = userInfo.name
            params["pointtype"] = "推荐APP"
            // Both uniquecode and appid take the current time in milliseconds. Two shares
            // therefore get different codes only if they land in different milliseconds.
            params["uniquecode"] = date.time.toString()
            params["appid"] = date.time.toString()
            JPaaSRequest.post("operationnzjk", "creditsexchange", params, CreditsExchangeCallBack())
        }
    }



    /**
     * Shows the progress text while finsh is false and hides the label once it is true. A missing
     * finsh extra counts as finished, and a missing progress extra shows an empty string.
     */
    inner class DefaultBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.apply {
                val progress = getStringExtra("progress") ?: ""  //获取更新进度值
                val finsh = getBooleanExtra("finsh", true)//是否下载完毕
                binding.updateVersion.visibility = if (finsh) View.GONE else View.VISIBLE
                if (!finsh) binding.updateVersion.setText(progress)
            }
        }
    }


    private fun registerBroadcastReceiver(receiver: BroadcastReceiver?, filter: IntentFilter?) {
        // The receiver is kept in the field so unregisterBroadcastReceiver can remove the same
        // instance later.
        mBroadcastReceiver = receiver ?: DefaultBroadcastReceiver()
        val intentFilter = filter ?: IntentFilter()
        // The action is also added to a caller-supplied filter, so every registration listens for
        // INSTANCE_DOWNLOAD.
        intentFilter.addAction("INSTANCE_DOWNLOAD")
        val localBroadcastManager = LocalBroadcastManager.getInstance(applicationContext)
        localBroadcastManager.registerReceiver(mBroadcastReceiver!!, intentFilter)
    }

    private fun unregisterBroadcastReceiver() {
        // The null check makes a repeated call, or a call when nothing was registered, do nothing.
        mBroadcastReceiver?.let {
            LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(it)
            mBroadcastReceiver = null
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        unregisterBroadcastReceiver()
        // The dialog reference lives in the companion rather than the instance, so it is dismissed
        // and cleared explicitly here.
        mTipDialog?.dismiss()
        mTipDialog = null
    }


    override fun setPresenter() {}
    override fun showEmptyView() {}
    override fun toastMessage(message: String) {}
    //打开推送 关闭推送 及字号显示
    inner class MyHandle(activity: SettingActivity) : Handler() {
        /**
         * Views are reached through this weak reference, so every view update is skipped once the
         * activity has been collected.
         */
        private val mActivity: WeakReference<SettingActivity> = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Codes 1 and 2 dismiss the wait dialog, set the checkbox icon and show a toast. Code
            // 3 only dismisses the dialog. All three do nothing while mTipDialog is null.
            when (msg.what) {
                1 -> if (mTipDialog != null) {
                    mTipDialog!!.dismiss()
                    mActivity.get()?.binding?.pushChooseimg?.apply {
                        setImageResource(R.drawable.checkbox_setting_on)
                    }
                    ToastUtils.showShort(R.string.setting_pushinfo_open)
                }
                2 -> if (mTipDialog != null) {
                    mTipDialog!!.dismiss()
                    mActivity.get()?.binding?.pushChooseimg?.apply {
                        setImageResource(R.drawable.checkbox_setting_off)
                    }
                    ToastUtils.showShort(R.string.setting_pushinfo_close)
                }
                3 -> if (mTipDialog != null) {
                    mTipDialog!!.dismiss()
                }
                4 -> {
                    val num: Int
                    // msg.obj is parsed through its string form, so both an Int and a numeric
                    // String work. Anything unparsable falls back to 1, which shows 标准.
                    num = try {
                        java.lang.Integer.parseInt("" + msg.obj)
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                        1
                    }
                    // Labels exist for 4 and 5 even though the picker offers only 0 to 3. Any
                    // other number shows 标准.
                    mActivity.get()?.binding?.zhong?.text = when (num) {
                        0 -> "小号"

                        1 -> "标准"

                        2 -> "中号"

                        3 -> "大号"

                        4 -> "超大"

                        5 -> "巨无霸"

                        else -> "标准"
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Kept in the companion object, so one dialog reference is shared by every SettingActivity
         * instance and is cleared in onDestroy.
         */
        private var mTipDialog: JmTipDialog? = null
    }
}
