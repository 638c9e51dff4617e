/*
 * Drives the CTID enrolment screen: it shows the current user's name, ID number and phone,
 * requests an SMS code through CTID_interfacce and submits the entered code through
 * CTIDUtils.checkCode. Both action buttons need CTIDUtils.businessSerialNumber, and while it is
 * null they call CTIDUtils.open instead. The result comes back as RxBus events subscribed in
 * initData, which close the progress dialog and open CTIDStatusActivity. A 60-second TimeCount
 * disables the SMS button, and its end is stored as an elapsedRealtime deadline so that onStop can
 * cancel the timer and onStart can rebuild it for the time that is left.
 */
package com.eldero.android.product.qcb.activity

import android.os.CountDownTimer
import android.os.SystemClock
import android.view.LayoutInflater
import com.eldero.android.complat.base.BaseActivity
import com.eldero.android.complat.base.BasePresenter
import com.eldero.android.complat.base.IView
import com.eldero.android.complat.utils.RxBus
import com.eldero.android.complat.utils.RxEventMsg
import com.eldero.android.complat.utils.ToastUtils
import com.eldero.android.complat.widget.dialog.JmTipDialog
import com.eldero.android.product.R
import com.eldero.android.product.component.user.UserInfoBean
import com.eldero.android.product.component.user.UserModel
import com.eldero.android.product.databinding.ActivityCtidOpenBinding
import com.eldero.android.product.utils.CTIDUtils
import com.jalletec.ctid.mylibrary.CTID_interfacce
import com.trello.rxlifecycle2.android.ActivityEvent
import java.lang.ref.WeakReference

/**
 * CTID开通页面。获取验证码逻辑
 */
class CTIDOpenActivity : BaseActivity<BasePresenter<IView, ActivityEvent>, ActivityCtidOpenBinding>() {
    /**
     * Non-cancellable progress dialog shown while checkCode runs; only the RxBus handlers dismiss
     * it.
     */
    private var mTipDialog: JmTipDialog? = null
    var bean: UserInfoBean? = UserModel().userInfo
    var timeCount: TimeCount? = null
    /**
     * Deadline in SystemClock.elapsedRealtime milliseconds, a clock that keeps counting while the
     * screen is stopped.
     */
    private var timeCountEnd = 0L

    override fun getBinding(inflater: LayoutInflater): ActivityCtidOpenBinding {
        return ActivityCtidOpenBinding.inflate(inflater)
    }

    override fun setPresenter() {

    }

    override fun initView() {
        mTipDialog = JmTipDialog.Builder(this)
                .setIconType(1)
                .setTipWord(getString(R.string.pull_doing_end_refresh))
                .create(true)
        mTipDialog?.setCancelable(false)
        mTipDialog?.setCanceledOnTouchOutside(false)
        bean?.let {
            binding.name.text = it.name
            // Users whose usertype is "1" show papersnumber; every other type shows cardid.
            val id_card = if (it.usertype == "1") {
                it.papersnumber
            } else {
                it.cardid
            }
            binding.idCard.text = id_card
            binding.phone.text = it.mobile
        }

        binding.getSms.setOnClickListener {
            if (CTIDUtils.businessSerialNumber == null) {
                CTIDUtils.open(this)
            } else {
                val authMode = CTIDUtils.authMode
                val CTIDtranId = CTIDUtils.businessSerialNumber // sdk业务流水号
                CTID_interfacce.CTID_getSmsCode(authMode, CTIDtranId, bean?.mobile?:"", "") {
                    // Only resultCode "10000" starts the countdown; any other code shows resultMsg
                    // instead.
                    if (it.resultCode == "10000") {
                        ToastUtils.showShort("发送成功")
                        // The timer is created on the UI thread so that its callbacks can update
                        // the button.
                        runOnUiThread {
                            timeCountEnd = SystemClock.elapsedRealtime() + 60000
                            timeCount = TimeCount(60000, 1000, this)//构造CountDownTimer对象
                            timeCount?.start()//开始计时
                        }
                    } else {
                        ToastUtils.showShort(it.resultMsg)
                    }
                }
            }
        }
        binding.download.setOnClickListener {
            // Checks run on the raw text: empty input gives one message and any length other than
            // 6 gives another, while trimming happens only at submission.
            if (binding.smsCode.text == null || binding.smsCode.text?.isEmpty() == true) {
                ToastUtils.showShort("请输入验证码")
                return@setOnClickListener
            } else if (binding.smsCode.text?.length != 6) {
                ToastUtils.showShort("验证码不正确")
                return@setOnClickListener
            }
            if (CTIDUtils.businessSerialNumber == null) {
                CTIDUtils.open(this)
            } else {
                // The dialog stays up until a download_success or download_fail event arrives.
                mTipDialog?.show()
                CTIDUtils.checkCode(bean!!.mobile,binding.smsCode.text.toString().trim { it <= ' ' },this)
            }
        }

        binding.back.setOnClickListener {
            finish()
        }

        binding.smsCode.requestFocus()
    }

    override fun initData() {

        // bindToLifecycle ends both subscriptions with the activity's lifecycle. Each handler
        // cancels the dialog, opens CTIDStatusActivity with true or false and finishes this
        // screen.
        RxBus.getInstance()
                .toObservable("download_success")
                .compose(bindToLifecycle<RxEventMsg>())
                .subscribe {
                    mTipDialog?.cancel()
                    CTIDStatusActivity.intent(this, true)
                    finish()
                }

        RxBus.getInstance()
                .toObservable("download_fail")
                .compose(bindToLifecycle<RxEventMsg>())
                .subscribe {
                    mTipDialog?.cancel()
                    CTIDStatusActivity.intent(this, false)

                    finish()
                }


    }

    override fun onStart() {
        super.onStart()
        // The countdown is rebuilt only after a code has been sent. Example: the screen stops 20 s
        // after sending and returns 30 s later, so remaining is 60000 − 50000 = 10000 and a
        // 10-second timer starts. A return after the deadline calls onFinish directly, which
        // re-enables the button.
        if (timeCount != null) {
            val remaining = timeCountEnd - SystemClock.elapsedRealtime()
            if (remaining > 0) {
                timeCount = TimeCount(remaining, 1000, this)
                timeCount?.start()
            } else {
                timeCount?.onFinish()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (timeCount != null) {
            // The timer stops ticking while the screen is hidden, and onStart restarts it from
            // timeCountEnd.
            timeCount?.cancel()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (timeCount != null) {
            timeCount?.cancel()//取消
        }
    }

    override fun toastMessage(message: String) {

    }


    override fun showEmptyView() {

    }


    /*
     * 定时器
     */
    class TimeCount constructor(//参数依次为总时长,和计时的时间间隔
            millisInFuture: Long, countDownInterval: Long, activity: CTIDOpenActivity) : CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * A weak reference keeps a pending timer from holding a closed activity, and each callback
         * does nothing once the activity is gone.
         */
        private val mActivity: WeakReference<CTIDOpenActivity> = WeakReference(activity)

        override fun onFinish() {//计时完毕时触发
            val activity = mActivity.get()
            if (activity != null) {
                activity.binding.getSms.text = mActivity.get()!!.getString(R.string.user_phone_register_regain_code)
                activity.binding.getSms.setBackgroundResource(R.drawable.mine_text_bg_select)
                activity.binding.getSms.isClickable = true
            }

        }

        override fun onTick(millisUntilFinished: Long) {//计时过程显示
            val activity = mActivity.get()
            if (activity != null) {
                activity.binding.getSms.isClickable = false
                activity.binding.getSms.setBackgroundResource(R.drawable.mine_text_bg_can_not)
                // Shows the whole seconds left, truncated: 45300 ms becomes "45s".
                activity.binding.getSms.text = (millisUntilFinished / 1000).toString() + "s"
            }
        }
    }
}
