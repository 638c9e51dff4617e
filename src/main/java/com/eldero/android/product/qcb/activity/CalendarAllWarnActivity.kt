/*
 * Shows the user's reminders in two lists, day and month, with two tabs choosing which list one
 * shared adapter displays. initView builds a blocking progress dialog, a swipe-to-delete menu and
 * the tab handlers. initData asks the presenter for all reminders and subscribes to "save" and
 * "delete" bus events, each of which triggers a reload. The presenter answers through showAllWarn,
 * which rebuilds both lists and redraws the selected tab, or through showEmptyView, which clears
 * them. A successful delete posts "delete", so the deleted row disappears only when that
 * subscription fetches again.
 */
package com.eldero.android.product.qcb.activity

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldero.android.complat.base.BaseActivity
import com.eldero.android.complat.extensions.color
import com.eldero.android.complat.extensions.drawable
import com.eldero.android.complat.utils.DensityUtils
import com.eldero.android.complat.utils.RxBus
import com.eldero.android.complat.utils.ToastUtils
import com.eldero.android.complat.widget.dialog.JmTipDialog
import com.eldero.android.product.R
import com.eldero.android.product.component.user.UserInfoBean
import com.eldero.android.product.component.user.UserModel
import com.eldero.android.product.databinding.ActivityCalendarAllWarnBinding
import com.eldero.android.product.qcb.adapter.WarnItemAdapter
import com.eldero.android.product.qcb.bean.AllWarnBean
import com.eldero.android.product.qcb.bean.CalendarBean
import com.eldero.android.product.qcb.mvp.presenter.CalendarPresenter
import com.eldero.android.product.qcb.mvp.view.CalendarView
import com.yanzhenjie.recyclerview.SwipeMenuItem

class CalendarAllWarnActivity :
    BaseActivity<CalendarPresenter, ActivityCalendarAllWarnBinding>(),
    CalendarView {

    /**
     * Read in initData; when null, no fetch is made at startup.
     */
    private var bean: UserInfoBean? = null
    /**
     * True while the day tab is shown; it picks the list that swipe deletions index into and the
     * list showAllWarn shows after each reload.
     */
    private var selectDay: Boolean = true
    /**
     * Entries whose onedata is non-empty; an entry may sit in both day and month.
     */
    private var day: MutableList<AllWarnBean.DataBean> = mutableListOf()
    /**
     * Entries whose mdata is non-empty.
     */
    private var month: MutableList<AllWarnBean.DataBean> = mutableListOf()
    private lateinit var adapter: WarnItemAdapter
    /**
     * Shown before each fetch or delete, and cancelled by showAllWarn, showEmptyView, showDelete,
     * or by initData when there is no user.
     */
    private var mTipDialog: JmTipDialog? = null

    override fun getBinding(inflater: LayoutInflater): ActivityCalendarAllWarnBinding {
        return ActivityCalendarAllWarnBinding.inflate(inflater)
    }

    override fun initView() {
        // Not cancellable by back or by an outside touch, so the screen stays blocked until one of
        // the cancelling paths runs.
        mTipDialog = JmTipDialog.Builder(this)
            .setIconType(1)
            .setTipWord(getString(R.string.pull_doing_end_refresh)).create(true)
        mTipDialog!!.setCancelable(false)
        mTipDialog!!.setCanceledOnTouchOutside(false)
        mTipDialog!!.show()
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here; without
        // this the selected tab's underline would not appear.
        val selectDwableCalendar = this.drawable(R.drawable.calendar_warn_line)
        selectDwableCalendar.setBounds(
            0, 0,
            selectDwableCalendar.minimumWidth, selectDwableCalendar.minimumHeight
        )

        adapter = WarnItemAdapter()
        // Each row gets one right-side delete item, 80dp wide and as tall as the row.
        binding.list.setSwipeMenuCreator { swipeLeftMenu, swipeRightMenu, viewType ->
            val deleteItem = SwipeMenuItem(this)
                .setBackgroundColor(this.color(R.color.red_F24724))
                .setWidth(DensityUtils.dp2px(80F))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setText(getString(R.string.delete))
                .setTextColor(Color.WHITE)

            // 添加菜单到对应的侧面。
            swipeRightMenu.addMenuItem(deleteItem)
        }

        // The position indexes the list chosen by selectDay, which is the same list last given to
        // the adapter, so the row and the deleted iid match.
        binding.list.setOnItemMenuClickListener { menuBridge, position ->
            // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            menuBridge.closeMenu()
            mTipDialog?.show()
            if (selectDay) {
                presenter.delete(day[position].iid, true)
            } else {
                presenter.delete(month[position].iid, true)
            }
        }
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        // Closing any open swipe menu first stops a menu opened on the month list from staying
        // open over day rows; an empty day list shows noData instead.
        binding.warnDay.setOnClickListener {
            selectDay = true
            binding.list.smoothCloseMenu()
            binding.list.visibility = if (day.size == 0) View.GONE else View.VISIBLE
            binding.noData.visibility = if (day.size == 0) View.VISIBLE else View.GONE
            adapter.setData(day, selectDay)
            binding.warnDay.isSelected = true
            binding.warnDay.setCompoundDrawables(null, null, null, selectDwableCalendar)
            binding.warnMonth.setCompoundDrawables(null, null, null, null)
            binding.warnMonth.isSelected = false

        }
        // Mirror of the day tab. For example, with 0 day entries and 3 month entries, this tab
        // shows the list while the day tab shows noData.
        binding.warnMonth.setOnClickListener {
            selectDay = false
            binding.list.smoothCloseMenu()
            binding.list.visibility = if (month.size == 0) View.GONE else View.VISIBLE
            binding.noData.visibility = if (month.size == 0) View.VISIBLE else View.GONE
            adapter.setData(month, selectDay)
            binding.warnMonth.isSelected = true
            binding.warnMonth.setCompoundDrawables(null, null, null, selectDwableCalendar)
            binding.warnDay.setCompoundDrawables(null, null, null, null)
            binding.warnDay.isSelected = false
        }
        binding.back.setOnClickListener {
            finish()
        }
        binding.add.setOnClickListener {
            startActivity(Intent(this, CalendarAddWarnActivity::class.java))
        }
    }

    override fun initData() {
        // With no user no request is sent, so the dialog is cancelled here because no presenter
        // callback would close it.
        bean = UserModel().userInfo
        bean?.let {
            presenter.getAllWarn(it.uuid)
        }
        if (bean == null) {
            mTipDialog?.cancel()
        }
        // Both subscriptions are tied to the activity lifecycle and stop when it ends.
        RxBus.getInstance().toObservable("save").compose(this.bindToLifecycle()).subscribe {
            presenter.getAllWarn(bean?.uuid ?: "")
            mTipDialog?.show()
        }
        // Posted by showDelete after a successful delete.
        RxBus.getInstance().toObservable("delete").compose(this.bindToLifecycle()).subscribe {
            presenter.getAllWarn(bean?.uuid ?: "")
            mTipDialog?.show()
        }
    }

    override fun setPresenter() {
        presenter = CalendarPresenter()
    }

    override fun showCurMonth(bean: CalendarBean) {

    }

    override fun showEmptyView() {
        mTipDialog?.cancel()
        // Clearing both lists keeps a later tab switch from showing stale entries.
        day.clear()
        month.clear()
        binding.noData.visibility = View.VISIBLE
        binding.list.visibility = View.GONE
    }

    override fun toastMessage(message: String) {
        if (message.isNotEmpty()) {
            ToastUtils.showShort(message)
        }
    }

    override fun showAllWarn(bean: AllWarnBean) {
        day.clear()
        month.clear()
        // An entry with onedata [x] and empty mdata goes only to day; one with both non-empty goes
        // to both lists.
        bean.data.forEach {
            if (it.onedata != null && it.onedata.isNotEmpty()) {
                day.add(it)
            }
            var isM = false
            if (it.mdata != null && it.mdata.isNotEmpty()) {
                isM = true
            }
            if (isM) {
                month.add(it)
            }
        }
        // selectDay survives reloads, so a delete made on the month tab reloads into the month
        // tab.
        if (selectDay) {
            binding.noData.visibility = if (day.size == 0) View.VISIBLE else View.GONE
            binding.list.visibility = if (day.size == 0) View.GONE else View.VISIBLE
            adapter.setData(day, selectDay)
        } else {
            binding.noData.visibility = if (month.size == 0) View.VISIBLE else View.GONE
            binding.list.visibility = if (month.size == 0) View.GONE else View.VISIBLE
            adapter.setData(month, selectDay)
        }
        mTipDialog?.cancel()
    }

    override fun showSubmit(result: String) {

    }

    override fun showDelete(result: String) {
        mTipDialog?.cancel()
        // Only "200" triggers a reload; any other result just closes the dialog and leaves the
        // lists as they were.
        if ("200" == result) {
            RxBus.getInstance().post("delete", null)
        }
    }

}
