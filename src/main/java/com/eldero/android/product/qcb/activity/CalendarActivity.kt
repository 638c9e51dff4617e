/*
 * Shows a month calendar for the current user, marks the days that carry reminders, and lists
 * those reminders below it. When the visible month changes, the code builds a timestamp for that
 * month and asks CalendarPresenter.getCurMonth for its entries. The reply arrives in showCurMonth,
 * which paints the day marks and fills the adapter, or in showEmptyView. A blocking tip dialog is
 * shown around each request and cancelled when a result arrives or the request throws. "save" and
 * "delete" events on RxBus re-request the last viewed month, and back first returns to today's
 * month before it leaves.
 */
package com.eldero.android.product.qcb.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.haibin.calendarview.Calendar
import com.eldero.android.complat.base.BaseActivity
import com.eldero.android.complat.extensions.color
import com.eldero.android.complat.extensions.drawable
import com.eldero.android.complat.utils.RxBus
import com.eldero.android.complat.utils.TimeUtils
import com.eldero.android.complat.widget.dialog.JmTipDialog
import com.eldero.android.product.R
import com.eldero.android.product.component.user.UserInfoBean
import com.eldero.android.product.component.user.UserModel
import com.eldero.android.product.databinding.ActivityCalendarBinding
import com.eldero.android.product.qcb.adapter.CalendarAdapter
import com.eldero.android.product.qcb.bean.AllWarnBean
import com.eldero.android.product.qcb.bean.CalendarBean
import com.eldero.android.product.qcb.mvp.presenter.CalendarPresenter
import com.eldero.android.product.qcb.mvp.view.CalendarView
import com.eldero.android.product.utils.MessageHelper

class CalendarActivity : BaseActivity<CalendarPresenter, ActivityCalendarBinding>(), CalendarView {

    /**
     * True while the shown month differs from today's month; back then scrolls home instead of
     * finishing.
     */
    private var flag = false
    /**
     * Set to true whenever a save or delete event triggers a refresh.
     */
    private var is_update = false
    /**
     * -1 means no month change has been seen yet; showCurMonth replaces -1 with the calendar's
     * current year and month.
     */
    private var year = -1
    private var month = -1
    private var bean: UserInfoBean? = null
    /**
     * Reused buffer for the "year-month-10 10:10:10" text that TimeUtils.stringToLong turns into
     * the request timestamp.
     */
    private var builder: StringBuilder? = null
    private var mTipDialog: JmTipDialog? = null

    /**
     * Created in initView before initData runs, so showCurMonth can rely on it.
     */
    private lateinit var adapter: CalendarAdapter

    override fun getBinding(inflater: LayoutInflater) = ActivityCalendarBinding.inflate(inflater)

    override fun initView() {
        bean = UserModel().userInfo
        adapter = CalendarAdapter()
        binding.recyclerview.run {
            layoutManager = LinearLayoutManager(this@CalendarActivity)
            adapter = this@CalendarActivity.adapter
        }
        //加载进度条
        mTipDialog = JmTipDialog.Builder(this)
                .setIconType(1)
                .setTipWord(getString(R.string.pull_doing_end_refresh))
                .create(true)
                .apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    show()
                }
        binding.button.setOnClickListener {
            // Toggles the calendar layout between expanded and shrunk and swaps the button icon to
            // match.
            if (binding.ccc.isExpand) {
                binding.ccc.shrink()
                binding.button.setImageDrawable(drawable(R.drawable.calendar_more))
            } else {
                binding.ccc.expand()
                binding.button.setImageDrawable(drawable(R.drawable.calendar_button))
            }
        }
        // Keeps the icon in step when the calendar switches view by itself, such as by a swipe.
        binding.calendarView.setOnViewChangeListener { isMonthView ->
            binding.button.setImageDrawable(if (isMonthView) drawable(R.drawable.calendar_button) else drawable(R.drawable.calendar_more))
        }
        binding.calendarView.setOnMonthChangeListener { year, month ->
            binding.date.text = getString(R.string.date,year,month)
            this.year = year
            this.month = month
            //获取TimeStamp 日展示具体哪天无意义，按10来处理的
            if (builder == null) builder = StringBuilder()
            builder?.apply {
                // Clears the previous month's text before appending; for month 3 the result reads
                // year-3-10 10:10:10, with no zero padding.
                delete(0, length)
                append(year).append("-")
                        .append(month).append("-")
                        .append(10).append(" ").append(10).append(":").append(10).append(":").append(10)
            }
            try {
                // The dialog is shown before the request so the user cannot act while the month
                // loads.
                mTipDialog?.show()
                // An empty uuid is sent when no user info was loaded.
                presenter.getCurMonth(bean?.uuid
                        ?: "", TimeUtils.stringToLong(builder.toString()))
            } catch (e: Exception) {
                // If the date text fails to parse or the call throws, the dialog is cancelled so
                // it does not stay on screen.
                mTipDialog?.cancel()
                e.printStackTrace()
            }
            // Compares with today's month, so returning to it re-enables leaving on back.
            flag = !(year == binding.calendarView.curYear && month == binding.calendarView.curMonth)
        }
        binding.back.setOnClickListener {
            if (flag) {
                // Scrolls to today; the month change listener then fires and clears flag.
                binding.calendarView.scrollToCalendar(binding.calendarView.curYear, binding.calendarView.curMonth, binding.calendarView.curDay)
            } else {
                // Requests messages for the user, when one exists, before closing.
                bean?.let { MessageHelper.requestMessage(it) }
                finish()
            }
        }
        //添加提醒
        binding.addWarn.setOnClickListener {
            startActivity(Intent(this, CalendarAddWarnActivity::class.java))
        }
        binding.allWarn.setOnClickListener {
            startActivity(Intent(this, CalendarAllWarnActivity::class.java))
        }
    }

    override fun onBackPressed() {
        // Sends the system back key through the same logic as the on-screen back button.
        binding.back.performClick()
    }

    @SuppressLint("CheckResult")
    override fun initData() {
        if (bean != null) {
            // The first load passes -1 as the timestamp, the same value refresh uses while year is
            // still -1.
            presenter.getCurMonth(bean!!.uuid, -1)
        } else {
            // Without user info, no request is made and the empty state is shown.
            showEmptyView()
        }
        binding.date.text = getString(R.string.date, binding.calendarView.curYear, binding.calendarView.curMonth)
        // bindToLifecycle ties each subscription to this activity's lifecycle.
        RxBus.getInstance().toObservable("save").compose(this.bindToLifecycle<Any>()).subscribe {
            refresh()
            is_update = true
        }
        RxBus.getInstance().toObservable("delete").compose(this.bindToLifecycle<Any>()).subscribe {
            refresh()
            is_update = true
        }
    }

    private fun refresh() {
        // Re-requests the last viewed month when one is known; otherwise it falls back to the -1
        // request used on first load.
        if (year != -1) {
            //获取TimeStamp 日展示具体哪天无意义，按10来处理的
            if (builder == null) builder = StringBuilder()
            builder?.apply {
                this.delete(0, this.length)
                append(year).append("-")
                        .append(month).append("-")
                        .append(10).append(" ").append(10).append(":").append(10).append(":").append(10)
            }
            try {
                presenter.getCurMonth(bean?.uuid ?: "", TimeUtils.stringToLong(builder.toString()))
            } catch (e: Exception) {
                mTipDialog?.cancel()
                e.printStackTrace()
            }
        } else {
            presenter.getCurMonth(bean?.uuid ?: "", -1)
        }
        // Scrolls to day 1 of the last viewed month, or to the current month when none has been
        // seen yet.
        binding.calendarView.scrollToCalendar(if (year == -1) binding.calendarView.curYear else year,
                if (month == -1) binding.calendarView.curMonth else month, 1)
        mTipDialog?.show()
    }

    /**
     * Builds a library Calendar day carrying a mark colour and text, which setSchemeDate uses to
     * draw the mark.
     */
    private fun getSchemeCalendar(year: Int, month: Int, day: Int, color: Int, text: String): Calendar {
        val calendar = Calendar().apply {
            this.year = year
            this.month = month
            this.day = day
            schemeColor = color//如果单独标记颜色、则会使用这个颜色
            scheme = text
        }
        return calendar
    }

    override fun setPresenter() {
        presenter = CalendarPresenter()
    }

    override fun showAllWarn(bean: AllWarnBean) {
    }

    override fun showCurMonth(bean: CalendarBean) {
        binding.noData.visibility = View.GONE
        binding.recyclerview.visibility = View.VISIBLE
        // setSchemeDate takes a map keyed by each Calendar's toString text.
        val map: MutableMap<String, Calendar> = HashMap()
        // Fills in the month still unset after the first load, so later refreshes know which month
        // to ask for.
        year = if (year == -1) binding.calendarView.curYear else year
        month = if (month == -1) binding.calendarView.curMonth else month
        bean.data.forEach {
            // Type "1" entries are marked blue and all other types orange; the key and the value
            // are built from the same arguments.
            map[getSchemeCalendar(year, month, it.date, if (it.type == "1") color(R.color.blue_00B7F4) else color(R.color.yellow_F18A15),
                    it.title).toString()] = getSchemeCalendar(year, month, it.date, if (it.type == "1") color(R.color.blue_00B7F4) else color(R.color.yellow_F18A15),
                    it.title)
        }
        binding.calendarView.setSchemeDate(map)
        adapter.setData(bean)
        // Closes the loading dialog once the marks and list are updated.
        mTipDialog?.cancel()
    }

    override fun showDelete(result: String) {
    }

    override fun showSubmit(result: String) {
    }

    override fun showEmptyView() {
        // Removes earlier marks so an empty month shows no stale days.
        binding.calendarView.clearSchemeDate()
        mTipDialog?.cancel()
        binding.recyclerview.visibility = View.GONE
        binding.noData.visibility = View.VISIBLE
    }

    override fun toastMessage(message: String) {
    }
}
