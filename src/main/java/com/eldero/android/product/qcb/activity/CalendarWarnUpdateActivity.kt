/*
 * Edits one existing calendar reminder, either a list of specific days or a day of the month, and
 * sends it through CalendarPresenter. The intent supplies the reminder's fields (iid, type, isDay,
 * title, app, time, remark). initView wires the controls, and initData fills them and builds the
 * date rows. The rows in timeList and the items list are kept in step: each accepted pick adds a
 * row and a string, and each row click removes both. Saving asks the presenter to delete the old
 * entry and submit the edited one, and showSubmit or showDelete close the progress dialog, post an
 * RxBus event and finish a second later.
 */
package com.eldero.android.product.qcb.activity

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.eldero.android.complat.base.BaseActivity
import com.eldero.android.complat.extensions.color
import com.eldero.android.complat.extensions.drawable
import com.eldero.android.complat.utils.DensityUtils
import com.eldero.android.complat.utils.RxBus
import com.eldero.android.complat.utils.RxEventMsg
import com.eldero.android.complat.utils.ToastUtils
import com.eldero.android.complat.widget.dialog.JmTipDialog
import com.eldero.android.product.R
import com.eldero.android.product.component.lightapp.LightAppBean
import com.eldero.android.product.databinding.ActivityWarnUpdateBinding
import com.eldero.android.product.qcb.bean.AllWarnBean
import com.eldero.android.product.qcb.bean.CalendarBean
import com.eldero.android.product.qcb.mvp.presenter.CalendarPresenter
import com.eldero.android.product.qcb.mvp.view.CalendarView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class CalendarWarnUpdateActivity :
    BaseActivity<CalendarPresenter, ActivityWarnUpdateBinding>(),
    CalendarView {

    /**
     * Target app for the reminder. initData builds it from intent extras, and any select event on
     * RxBus replaces it.
     */
    private var appBean: LightAppBean? = null
    /**
     * Read from the type extra, default 1. Type 1 is a list of days checked against items, and
     * type 2 is a monthly day checked against monthTime. The value is sent to submit as text.
     */
    private var dateType = 0
    /**
     * Non-cancelable progress dialog. It is shown before each presenter call and cancelled in
     * showSubmit, showDelete and showEmptyView.
     */
    private var mTipDialog: JmTipDialog? = null

    var pvOptions: OptionsPickerView<String>? = null
    /**
     * Built on the first showDate call and reused afterwards, so its range and callback stay fixed
     * from then on.
     */
    var pvTime: TimePickerView? = null

    override fun getBinding(inflater: LayoutInflater): ActivityWarnUpdateBinding {
        return ActivityWarnUpdateBinding.inflate(inflater)
    }

    /**
     * Chosen days as strings in the getTime pattern, in the order their rows appear in timeList.
     * Save converts each one to a timestamp.
     */
    var items: MutableList<String> = ArrayList()
    /**
     * Picks day or month mode for the UI. initData depends on this being read from the intent in
     * initView first.
     */
    private var isDay = true
    override fun initView() {
        mTipDialog = JmTipDialog.Builder(this)
            .setIconType(1)
            .setTipWord(getString(R.string.pull_doing_end_refresh)).create(true)
        mTipDialog!!.setCancelable(false)
        mTipDialog!!.setCanceledOnTouchOutside(false)
        isDay = intent.getBooleanExtra("isDay", true)
        dateType = intent.getIntExtra("type", 1)
        binding.title.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val length = s.length
                // The counter caps at 10: a 12-character title shows 10 in red, and a 7-character
                // title shows 7 in black. The watcher only reports the length and never shortens
                // the text.
                if (length < 10) {
                    binding.titleSize.setText(getString(R.string.title_length, length))
                    binding.titleSize.setTextColor(Color.BLACK)
                } else {
                    binding.titleSize.setText(getString(R.string.title_length, 10))
                    binding.titleSize.setTextColor(Color.RED)
                }
            }
        })
        binding.selectDay.visibility = if (isDay) View.VISIBLE else View.GONE
        binding.selectMonth.visibility = if (isDay) View.GONE else View.VISIBLE
        binding.selectDay.setOnClickListener { view: View? -> showDate() }
        binding.selectMonth.setOnClickListener { view: View? -> showMonth() }
        binding.back.setOnClickListener { view: View? -> finish() }
        binding.app.setOnClickListener { view: View? ->
            startActivity(
                Intent(
                    this,
                    CalendarSelectAppActivity::class.java
                )
            )
        }
        binding.save.setOnClickListener { v: View? ->
            if (binding.title.getText().toString().length == 0) {
                toastMessage("请输入标题")
            } else if (binding.appName.getText().toString().length == 0) {
                toastMessage("请选择应用")
            } else if (dateType == 1 && items.size == 0 || dateType == 2 && binding.monthTime.getText()
                .toString().length == 0
            ) {
                toastMessage("请添加日期")
            } else {
                if (binding.remark.getText().toString().length == 0) {
                    binding.remark.setText("")
                }
                mTipDialog?.show()
                // The current entry is deleted first, with flag false (the delete button passes
                // true), and the edited values are then submitted. Both calls go out without
                // waiting for a result.
                presenter.delete(intent.getStringExtra("iid"), false)
                if (dateType == 1) {
                    // builder is shared, so it is cleared first. Days A and B become
                    // stampA,stampB, and then the trailing comma is removed. deleteCharAt works
                    // only because validation above guarantees items is non-empty; an empty
                    // builder would throw.
                    builder.setLength(0)
                    for (item in items) {
                        builder.append(dateToStamp(item)).append(",")
                    }
                    builder.deleteCharAt(builder.lastIndex)
                    presenter.submit(
                        appBean, binding.title.getText().toString(),
                        "$dateType", builder.toString(), "", binding.remark.getText()
                            .toString()
                    )
                } else {
                    // Monthly mode sends an empty day list and the month text without 日, so a pick
                    // of 15日 is sent as 15.
                    presenter.submit(
                        appBean, binding.title.getText().toString(),
                        "$dateType", "", binding.monthTime.getText().toString()
                            .replace("日", ""), binding.remark.getText().toString()
                    )
                }
            }
        }
        binding.delete.setOnClickListener { v: View? ->
            mTipDialog?.show()
            presenter.delete(intent.getStringExtra("iid"), true)
        }
    }

    override fun initData() {
        appBean = LightAppBean()
        // Missing extras become empty strings, so these bean fields are never null.
        appBean!!.appid = intent.getStringExtra("app_id") ?: ""
        appBean!!.appname = intent.getStringExtra("app_name") ?: ""
        appBean!!.iconpath = intent.getStringExtra("pngUrl") ?: ""
        appBean!!.url = intent.getStringExtra("url") ?: ""
        // Each select event replaces appBean with the event content and shows its name.
        // bindToLifecycle ends the subscription with the activity's lifecycle.
        RxBus.getInstance().toObservable("select").compose(bindToLifecycle<RxEventMsg>()).subscribe { msg: RxEventMsg ->
            appBean = msg.content as LightAppBean
            binding.appName.text = appBean!!.appname
        }
        val drawable = drawable(R.drawable.calendar_remove_time)
        // Bounds must be set by hand because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, draws nothing without them.
        drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        binding.titleSize.text =
            getString(R.string.title_length, (intent.getStringExtra("title") ?: "").length)
        binding.title.setText(intent.getStringExtra("title"))
        binding.appName.text = intent.getStringExtra("app_name")
        if (isDay) {
            // In day mode the time extra must be present, or !! throws. Its days are split on a
            // full-width semicolon, and any entry not in the getTime pattern turns into an empty
            // stamp on save.
            items.addAll(intent.getStringExtra("time")!!.split("；").toMutableList())
            for (item in items) {
                val line = View(this)
                line.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp2px(1.0f)
                )
                line.setBackgroundColor(resources.getColor(R.color.gray_EEEEEE))
                val timeText = TextView(this)
                timeText.layoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                timeText.setText(item)
                timeText.setCompoundDrawables(drawable, null, null, null)
                timeText.compoundDrawablePadding = DensityUtils.dp2px(8f)
                // Each day adds its text row followed by a 1dp divider, so removing a day must
                // take out both views.
                binding.timeList.addView(timeText)
                binding.timeList.addView(line)
                timeText.gravity = Gravity.CENTER_VERTICAL
                val layoutParams = timeText.layoutParams as LinearLayout.LayoutParams
                layoutParams.leftMargin = DensityUtils.dp2px(12f)
                layoutParams.topMargin = DensityUtils.dp2px(10f)
                layoutParams.bottomMargin = DensityUtils.dp2px(10f)
                timeText.layoutParams = layoutParams
                timeText.textSize = 16f
                timeText.setTextColor(color(R.color.dark))
                // The loops trim characters up to space from both ends, as String.trim does, so "
                // x " becomes "x" and blank text becomes empty. remove then drops only the first
                // equal entry in items.
                timeText.setOnClickListener { view: View? ->
                    binding.timeList.removeView(timeText)
                    binding.timeList.removeView(line)
                    // Trim leading and trailing whitespace before removing the date from the list
                    val str = timeText.text.toString()
                    var start = 0
                    var end = str.length - 1
                    for (i in start..end) {
                        if (str[start] > ' ') {
                            break
                        }
                        start++
                    }
                    for (i in end downTo start + 1) {
                        if (str[end] > ' ') {
                            break
                        }
                        end--
                    }
                    val result = str.subSequence(start, end + 1)
                    items.remove(result.toString())
                }
            }
        } else {
            // Monthly mode shows the time extra through the day format string and builds no rows.
            binding.monthTime.text =
                getString(R.string.day, intent.getStringExtra("time") ?: "")
        }
        binding.remark.setText(intent.getStringExtra("remark") ?: "")
        binding.type.text = getString(if (isDay) R.string.day_warn else R.string.month_warn)
    }

    private fun showMonth() {
        if (pvOptions == null) {
            val options1Items: MutableList<String> = ArrayList()
            var i = 0
            // The do-while adds before testing, so i runs from 1 to 31. The last pass sees i = 30,
            // adds 31日 and stops, giving 31 entries.
            do {
                options1Items.add("${++i}日")
            } while (i <= 30)
            // The callback index options1 points into options1Items, so choosing the fifteenth
            // entry sets monthTime to 15日.
            val optionsPicker: OptionsPickerView<String> = OptionsPickerBuilder(
                this
            ) { options1, option2, options3, v ->
                binding.monthTime.text = options1Items.get(options1)
            }.build()
            optionsPicker.setPicker(options1Items)
            optionsPicker.show()
        } else {
            pvOptions!!.show()
        }
    }

    fun showDate() {
        if (pvTime == null) {
            val startDate = Calendar.getInstance()
            val endDate = Calendar.getInstance()
            val drawable = drawable(R.drawable.calendar_remove_time)
            drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            // Calendar months count from 0, so month 11 is December and the range ends on the last
            // day of 2100. It starts at the moment the picker is built.
            endDate[2100, 11] = 31
            pvTime = TimePickerBuilder(
                this
            ) { date, v ->
                if (items.size == 5) {
                    toastMessage("抱歉，最多可选择5个提示日期")
                    return@TimePickerBuilder
                }
                var isSelect = false
                for (j in items.indices) {
                    if (items[j] == getTime(date)) {
                        isSelect = true
                        break
                    }
                }
                if (isSelect) {
                    toastMessage("已经选择过该日期")
                    return@TimePickerBuilder
                }
                // Accepted picks are appended, so the list keeps pick order rather than date
                // order.
                items.add(getTime(date))
                val line = View(this)
                line.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp2px(1.0f)
                )
                line.setBackgroundColor(resources.getColor(R.color.gray_EEEEEE))
                val timeText = TextView(this)
                timeText.layoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                timeText.text = getTime(date)
                timeText.setCompoundDrawables(drawable, null, null, null)
                timeText.compoundDrawablePadding = DensityUtils.dp2px(8f)
                binding.timeList.addView(timeText)
                binding.timeList.addView(line)
                timeText.gravity = Gravity.CENTER_VERTICAL
                val layoutParams = timeText.layoutParams as LinearLayout.LayoutParams
                layoutParams.leftMargin = DensityUtils.dp2px(12f)
                layoutParams.topMargin = DensityUtils.dp2px(10f)
                layoutParams.bottomMargin = DensityUtils.dp2px(10f)
                timeText.layoutParams = layoutParams
                timeText.textSize = 16f
                timeText.setTextColor(color(R.color.dark))
                // Same removal as the rows built in initData: both views go, then the trimmed text
                // leaves items.
                timeText.setOnClickListener { view: View? ->
                    binding.timeList.removeView(timeText)
                    binding.timeList.removeView(line)
                    // Trim leading and trailing whitespace before removing the date from the list
                    val str = timeText.text.toString()
                    var start = 0
                    var end = str.length - 1
                    for (i in start..end) {
                        if (str[start] > ' ') {
                            break
                        }
                        start++
                    }
                    for (i in end downTo start + 1) {
                        if (str[end] > ' ') {
                            break
                        }
                        end--
                    }
                    val result = str.subSequence(start, end + 1)
                    items.remove(result.toString())
                }
            }.setRangDate(startDate, endDate).build()
        }
        pvTime!!.show()
    }

    /**
     * Reused by the save handler to join timestamps. Its contents matter only during that handler.
     */
    var builder = StringBuilder()

    private fun getTime(date: Date): String {
        // Uses the default locale and time zone. It must match the pattern in dateToStamp, since
        // strings written here are parsed there.
        val format = SimpleDateFormat("yyyy年MM月dd日")
        return format.format(date)
    }

    override fun setPresenter() {
        presenter = CalendarPresenter()
    }

    override fun showEmptyView() {
        // Only dismisses the progress dialog; nothing else is shown.
        mTipDialog?.cancel()
    }

    override fun toastMessage(message: String) {
        // Empty messages are dropped, so callers can pass blank text without an empty toast
        // appearing.
        if (message.length > 0) {
            ToastUtils.showShort(message)
        }
    }

    override fun showSubmit(result: String) {
        mTipDialog?.cancel()
        // Success is the exact string 200. The save event is posted at once, and the screen closes
        // 1000 ms later.
        if ("200" == result) {
            ToastUtils.showShort("保存成功")
            RxBus.getInstance().post("save", null)
            Handler().postDelayed({ finish() }, 1000)
        } else ToastUtils.showShort("保存失败")
    }

    override fun showDelete(result: String) {
        mTipDialog?.cancel()
        if ("200" == result) {
            ToastUtils.showShort("删除成功")
            RxBus.getInstance().post("delete", null)
            // Failure goes through toastMessage here, unlike showSubmit, which calls ToastUtils
            // directly. Both paths show the same kind of short toast.
            Handler().postDelayed({ finish() }, 1000)
        } else toastMessage("删除失败")
    }

    companion object {
        /**
         * Parses a getTime string into epoch milliseconds at midnight in the default time zone and
         * returns them as text. A string that fails to parse is logged and yields an empty string,
         * which then appears as an empty field in the joined list.
         */
        fun dateToStamp(time: String): String {
            val simpleDateFormat = SimpleDateFormat("yyyy年MM月dd日")
            val date: Date
            var ts = ""
            try {
                date = simpleDateFormat.parse(time)
                ts = (date?.time ?: 0).toString()
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return ts
        }
    }

    override fun showAllWarn(bean: AllWarnBean) {

    }

    override fun showCurMonth(bean: CalendarBean) {

    }
}
