/*
 * About screen showing the app version, with a hidden entry to developer mode reached by repeated
 * taps on the icon area. The click handler keeps a counter in clickNum. Clicks for which
 * DoubleClickUtils.isDoubleClick(2000) is true advance the counter, and any other click resets it.
 * Once the counter sits at 5, each further qualifying click opens DeveloperLoginActivity. A stored
 * developer-mode flag short-circuits the whole sequence.
 */
package com.eldero.android.product.appproject

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import com.eldero.android.complat.base.BaseActivity
import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.base.IView
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.utils.SPUtils
import com.eldero.android.complat.utils.ToastUtils
import com.eldero.android.product.R
import com.eldero.android.product.databinding.ProductAboutusActivityBinding
import com.eldero.android.product.qcb.activity.DeveloperLoginActivity
import com.trello.rxlifecycle2.android.ActivityEvent

class AboutUsActivity : BaseActivity<BasePresenter<IView, ActivityEvent>, ProductAboutusActivityBinding>() {

    /**
     * Counts qualifying taps. It is never reset after reaching 5, so later qualifying taps keep
     * reopening the login screen.
     */
    private var clickNum: Int = 0

    companion object {
        @JvmStatic
        fun intent(activity: Activity) {
            activity.startActivity(Intent(activity, AboutUsActivity::class.java))
        }
    }

    override fun getBinding(inflater: LayoutInflater) : ProductAboutusActivityBinding = ProductAboutusActivityBinding.inflate(inflater)

    override fun setPresenter() {

    }

    override fun initView() {
        binding.topToolbar.setOnLeftClickListener {
            onBackPressed()
        }
        // 连续快速点击图标进入开发者模式
        binding.iconNameLl.setOnClickListener {
            // Checked first, so a user already in developer mode only sees a toast and the counter
            // is left unchanged.
            if (SPUtils.init().getBoolean("IS_DEVELOPER_MODE", false)) {
                ToastUtils.showShort("您已处于开发者模式，无需进行此操作")
                return@setOnClickListener
            }
            if (DoubleClickUtils.isDoubleClick(2000)) {
                // From 0, five qualifying clicks raise the count to 5, and the sixth opens the
                // login screen.
                if (clickNum == 5) {
                    ToastUtils.showShort("打开开发者模式")
                    DeveloperLoginActivity.intentActivity(this)
                }
                else {
                    clickNum++
                }
            }
            else {
                clickNum = 0
            }
        }
        binding.aboutvison.run {
            // The resource text is replaced first, then the fixed version literal is appended to
            // it.
            setText(R.string.aboutus_appversion)
            append("2.8.7")
        }
    }

    override fun initData() {

    }

    /**
     * Messages passed here are discarded; this screen shows toasts through ToastUtils directly.
     */
    override fun toastMessage(message: String) {

    }

    override fun showEmptyView() {

    }
}
