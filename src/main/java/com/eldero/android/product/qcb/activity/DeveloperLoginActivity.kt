/*
 * Collects a developer account and password, encrypts each one with SmCryptoUtil.sm2Encode and
 * passes both to DeveloperPresenter.requestLogin. The presenter reports back through
 * showLoginResult. That method shows the message and, on success, stores the IS_DEVELOPER_MODE
 * flag through SPUtils before closing the screen one second later. The presenter instance comes
 * from setPresenter, and the verify button's listener reads it.
 */
package com.eldero.android.product.qcb.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import com.eldero.android.complat.base.BaseActivity
import com.eldero.android.complat.utils.DoubleClickUtils
import com.eldero.android.complat.utils.SPUtils
import com.eldero.android.complat.utils.ToastUtils
import com.eldero.android.product.databinding.ActivityDeveloperLoginBinding
import com.eldero.android.product.qcb.mvp.presenter.DeveloperPresenter
import com.eldero.android.product.qcb.mvp.view.DeveloperView
import com.eldero.android.product.utils.gm2.SmCryptoUtil

/**
 * 开发者登录页面
 */
class DeveloperLoginActivity :
    BaseActivity<DeveloperPresenter, ActivityDeveloperLoginBinding>(), DeveloperView {

    /**
     * Both fields are overwritten from the edit texts on every accepted tap of the verify button,
     * so they only ever hold the last submitted input.
     */
    private var loginName = ""
    private var loginPwd = ""

    companion object {
        const val TAG = "DeveloperLoginActivity"

        @JvmStatic
        fun intentActivity(context: Context) {
            val intent = Intent(context, DeveloperLoginActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getBinding(inflater: LayoutInflater): ActivityDeveloperLoginBinding {
        return ActivityDeveloperLoginBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.jmTopBar.setOnLeftClickListener { this.finish() }
        binding.tvReturn.setOnClickListener { this.finish() }
        binding.tvVerifyLogin.setOnClickListener {
            // Taps that DoubleClickUtils reports as a double click are dropped, so a quick second
            // tap cannot send a second login request.
            if (DoubleClickUtils.isDoubleClick()) {
                return@setOnClickListener
            }
            loginName = binding.etAccount.editableText.toString()
            loginPwd = binding.etPwd.editableText.toString()

            // The account is checked first, so with both fields empty only the account prompt
            // appears; nothing is sent until both are non-empty.
            if (loginName.isEmpty()) {
                ToastUtils.showShort("请输入开发者账号")
            } else if (loginPwd.isEmpty()) {
                ToastUtils.showShort("请输入密码")
            } else {
                // Account and password are encrypted separately with the same key string, so the
                // presenter only ever receives the encoded values.
                val encodeLoginName = SmCryptoUtil.sm2Encode(
                    loginName,
                    "043078c0d602bd78ab712be0bf32a2da02d60637a5007eaf8748ba8797294d34adf274f2c848ec277d55270c49297aa5b06a65a15276144a0c25683105391df268"
                )
                val encodeLoginPwd = SmCryptoUtil.sm2Encode(
                    loginPwd,
                    "043078c0d602bd78ab712be0bf32a2da02d60637a5007eaf8748ba8797294d34adf274f2c848ec277d55270c49297aa5b06a65a15276144a0c25683105391df268"
                )
                presenter.requestLogin(encodeLoginName, encodeLoginPwd)
            }
        }
    }

    override fun initData() {
    }

    /**
     * On failure only the message is shown and the screen stays open for another attempt.
     */
    override fun showLoginResult(isLoginSuccess: Boolean, message: String) {
        ToastUtils.showShort(message)
        if (isLoginSuccess) {
            // The flag is written before the delayed finish, so it is already stored during the
            // one-second wait.
            SPUtils.init().putBoolean("IS_DEVELOPER_MODE", true)
            // The one-second delay keeps the screen open briefly after the result toast appears.
            Handler().postDelayed({
                finish()
            }, 1000)
        }
    }

    override fun setPresenter() {
        presenter = DeveloperPresenter()
    }

    override fun showEmptyView() {
    }

    /**
     * Messages arriving here are not shown; login feedback reaches the user through
     * showLoginResult instead.
     */
    override fun toastMessage(message: String) {
    }
}
