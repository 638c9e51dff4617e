/*
 * Builds a calendar reminder from a title, a chosen app and either a list of specific dates (type
 * 1) or one day of the month (type 2), then submits it through the presenter. initView wires the
 * tab switch, the two pickers and the save button, while initData receives the chosen app over the
 * RxBus "select" event. Save validates the input, shows the blocking dialog, converts dates to
 * epoch milliseconds with dateToStamp and calls presenter.submit. The presenter answers through
 * showSubmit, which closes the dialog and, on "200", posts "save" on RxBus and finishes a second
 * later.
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
import com.eldero.android.complat.utils.InputMethodUtils
import com.eldero.android.complat.utils.RxBus
import com.eldero.android.complat.utils.RxEventMsg
import com.eldero.android.complat.utils.ToastUtils
import com.eldero.android.complat.widget.dialog.JmTipDialog
import com.eldero.android.product.R
import com.eldero.android.product.component.lightapp.LightAppBean
import com.eldero.android.product.databinding.ActivityAddWarnBinding
import com.eldero.android.product.qcb.bean.AllWarnBean
import com.eldero.android.product.qcb.bean.CalendarBean
import com.eldero.android.product.qcb.mvp.presenter.CalendarPresenter
import com.eldero.android.product.qcb.mvp.view.CalendarView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class CalendarAddWarnActivity : BaseActivity<CalendarPresenter, ActivityAddWarnBinding>(), CalendarView {
    /**
     * Shown while a submit is in flight and cancelled by showSubmit or showEmptyView.
     */
    private var mTipDialog: JmTipDialog? = null
    /**
     * Set only by the RxBus "select" subscription, so it stays null until an app is picked;
     * appName is filled in the same callback, which is what the save check tests.
     */
    private var appBean: LightAppBean? = null

    override fun getBinding(inflater: LayoutInflater): ActivityAddWarnBinding {
        return ActivityAddWarnBinding.inflate(inflater)
    }

    override fun initView() {
        // Made non-cancelable so the user cannot dismiss it before the presenter answers.
        mTipDialog = JmTipDialog.Builder(this).setIconType(1).setTipWord(getString(R.string.pull_doing_end_refresh)).create(true)
        mTipDialog?.apply { setCancelable(false); setCanceledOnTouchOutside(false) }
        binding.title.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Only the counter is capped: 9 characters shows 9 in black, while 12 characters shows
            // 10 in red.
            override fun afterTextChanged(s: Editable) {
                val length = s.length
                binding.apply {
                    if (length < 10) {
                        titleSize.text = getString(R.string.title_length, length)
                        titleSize.setTextColor(Color.BLACK)
                    } else {
                        titleSize.text = getString(R.string.title_length, 10)
                        titleSize.setTextColor(Color.RED)
                    }
                }
            }
        })
        // One underline drawable is shared by both tabs; it needs explicit bounds because
        // setCompoundDrawables draws nothing without them.
        val drawable = drawable(R.drawable.calendar_warn_line)
        drawable?.apply { setBounds(0, 0, minimumWidth, minimumHeight) }

        // Day mode sets type 1, shows the list of picked dates and the date picker trigger, and
        // hides the month-day trigger.
        binding.warnDay.setOnClickListener {
            type = 1
            binding.warnDay.isSelected = true
            binding.timeList.visibility = View.VISIBLE
            binding.selectMonth.visibility = View.GONE
            binding.selectDay.visibility = View.VISIBLE
            binding.warnDay.setCompoundDrawables(null,null,null,drawable)
            binding.warnMonth.setCompoundDrawables(null,null,null,null)
            binding.warnMonth.isSelected = false
        }
        // Month mode sets type 2 and swaps the visible controls; items picked earlier are kept but
        // ignored on save.
        binding.warnMonth.setOnClickListener {
            type = 2
            binding.timeList.visibility = View.GONE
            binding.selectMonth.visibility = View.VISIBLE
            binding.selectDay.visibility = View.GONE
            binding.warnMonth.isSelected = true
            binding.warnMonth.setCompoundDrawables(null,null,null,drawable)
            binding.warnDay.setCompoundDrawables(null,null,null,null)
            binding.warnDay.isSelected = false
        }
        binding.selectDay.setOnClickListener {
            showDate()
        }
        binding.selectMonth.setOnClickListener {
            showMonth()
        }
        binding.back.setOnClickListener { finish() }


        // The picked app comes back asynchronously via the "select" event handled in initData.
        binding.app.setOnClickListener { startActivity(Intent(this, CalendarSelectAppActivity::class.java)) }
        // The checks run in order and only the first failing one is toasted.
        binding.save.setOnClickListener {
            if (binding.title.text.toString().isEmpty()) {
                toastMessage("请输入标题")
            } else if (binding.appName.text.toString().isEmpty()) {
                toastMessage("请选择应用")
            } else if ((type == 1 && items.size == 0) || (type == 2 && binding.monthTime.text.toString().isEmpty())) {
                toastMessage("请添加日期")
            } else {
                mTipDialog?.show()
                val remark = if (binding.remark.text.toString().isEmpty()) "" else binding.remark.text.toString()
                if (type == 1) {
                    // The builder is a reused field, so it is cleared on every save. Items is
                    // non-empty here, so deleteCharAt safely drops the trailing comma; for
                    // example, two dates give "ms1,ms2".
                    builder.setLength(0)
                    for (item in items) {
                        builder.append(dateToStamp(item))
                        builder.append(",")
                    }
                    builder.deleteCharAt(builder.length-1)
                    presenter.submit(appBean, binding.title.text.toString(), "$type", builder.toString(), "", remark)
                } else {
                    // A picked value such as "15日" is sent as "15".
                    presenter.submit(appBean, binding.title.text.toString(), "$type", "", binding.monthTime.text.toString().replace("日", ""), remark)
                }
            }
        }
    }

    override fun initData() {
        // bindToLifecycle ends the subscription with the screen; content of any other type than
        // LightAppBean throws on the cast.
        RxBus.getInstance().toObservable("select").compose(bindToLifecycle()).subscribe { rxEventMsg: RxEventMsg ->
            appBean = rxEventMsg.content as LightAppBean
            binding.appName.text = appBean!!.appname
        }
        // Sets the counter for the empty title before any typing triggers the watcher.
        binding.titleSize.text = getString(R.string.title_length, 0)
    }

    private fun showMonth() {
        InputMethodUtils.hideSoftInput(this)
        // The picker is built on the first call and reused afterwards, so the list is created only
        // once.
        if (pvOptions == null) {
            val list = ArrayList<String>()
            var i = 0
            // Because i is incremented before each add and the loop runs while i <= 30, the list
            // holds "1日" through "31日", so options1 index 0 maps to "1日".
            do {
                i++
                list.add("${i}日")
            } while (i <= 30)

            val pvOptions = OptionsPickerBuilder(this) { options1, _, _, _ ->
                binding.monthTime.text = list[options1]
            }.build<String>()

            pvOptions.setPicker(list)
            pvOptions.show()
            this.pvOptions = pvOptions
        } else {
            pvOptions?.show()
        }
    }

    /**
     * Both pickers are created lazily and cached for the activity's lifetime.
     */
    private var pvOptions: OptionsPickerView<String>? = null
    private var pvTime: TimePickerView? = null
    private fun showDate() {
        InputMethodUtils.hideSoftInput(this)
        if (pvTime == null) {
            //时间选择器
            val startDate: Calendar = Calendar.getInstance()
            val endDate: Calendar = Calendar.getInstance()

            val drawable = drawable(R.drawable.calendar_remove_time)
            drawable?.apply { setBounds(0, 0, minimumWidth, minimumHeight) }


            // Calendar.set(year, month, date) with a zero-based month, so this is December 31,
            // 2100; the range starts at the current moment.
            endDate[2100, 11] = 31
            // A pick is rejected when five dates already exist or the same formatted day is
            // present; otherwise it is stored in items and rendered as a row.
            pvTime = TimePickerBuilder(this) { date, _ ->
                if (items.size == 5) {
                    toastMessage("抱歉，最多可选择5个提示日期")
                    return@TimePickerBuilder
                }
                items.forEach {
                    if (it == getTime(date)) {
                        toastMessage("已经选择过该日期")
                        return@TimePickerBuilder
                    }
                }

                items.add(getTime(date))
                // Each date gets a 1dp divider below its text view, and the row's click listener
                // removes both views.
                val line = View(this)
                line.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(1F))
                line.setBackgroundColor(resources.getColor(R.color.gray_EEEEEE))
                val textview = TextView(this)
                textview.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                textview.text = getTime(date)
                textview.setCompoundDrawables(drawable, null, null, null)
                textview.compoundDrawablePadding = DensityUtils.dp2px(8F)
                binding.timeList.addView(textview)
                binding.timeList.addView(line)
                textview.gravity = Gravity.CENTER_VERTICAL
                val layoutParams = textview.layoutParams as LinearLayout.LayoutParams
                layoutParams.leftMargin = DensityUtils.dp2px(12F)
                layoutParams.topMargin = DensityUtils.dp2px(10F)
                layoutParams.bottomMargin = DensityUtils.dp2px(10F)
                textview.layoutParams = layoutParams
                textview.textSize = 16F
                textview.setTextColor(color(R.color.dark))
                textview.setOnClickListener {
                    binding.timeList.removeView(textview)
                    binding.timeList.removeView(line)
                    // The row text is the same string added to items, so remove finds the matching
                    // entry.
                    val time = textview.text.toString().trim { it <= ' ' }
                    items.remove(time)
                }
            }.setRangDate(startDate, endDate).build()
        }
        pvTime?.show()
    }

    /**
     * Uses the same pattern as dateToStamp, so every stored string parses back at local midnight.
     */
    private fun getTime(date: Date): String {
        val format = SimpleDateFormat("yyyy年MM月dd日")
        return format.format(date)
    }


    /**
     * 1 means specific dates and 2 means a monthly day; it is switched only by the tab click
     * listeners.
     */
    private var type = 1

    /**
     * Formatted date strings, unique and at most five, kept in sync with the rows in timeList.
     */
    private val items = mutableListOf<String>()

    /**
     * Scratch buffer for the comma-joined timestamps sent on save.
     */
    private val builder = StringBuilder()

    override fun setPresenter() {
        presenter = CalendarPresenter()
    }

    override fun showEmptyView() {
        mTipDialog?.cancel()
    }

    override fun toastMessage(message: String) {
        if (message.isNotEmpty()) {
            ToastUtils.showShort(message)
        }
    }

    /**
     * Any result other than "200" counts as failure; the 1000 ms delay lets the success toast
     * appear before the screen closes.
     */
    override fun showSubmit(result: String) {
        mTipDialog?.cancel()
        if (result == "200") {
            ToastUtils.showShort("保存成功")
            // Notifies other RxBus subscribers that a reminder was saved.
            RxBus.getInstance().post("save", null)
            Handler().postDelayed({
               finish()
            },1000)
        } else {
            ToastUtils.showShort("保存失败")
        }
    }

    override fun showAllWarn(bean: AllWarnBean) {}
    override fun showDelete(result: String) {}
    override fun showCurMonth(bean: CalendarBean) {}


    companion object{
        /**
         * Parses with the default time zone and returns epoch milliseconds as text, "" on a
         * ParseException, or "0" if parse yields null.
         */
        fun dateToStamp(s: String): String {
            //2020年02月09日
            val simpleDateFormat = SimpleDateFormat("yyyy年MM月dd日")
            return try {
                val date = simpleDateFormat.parse(s)
                val ts = date?.time ?: 0L
                ts.toString()
            } catch (e: ParseException) {
                e.printStackTrace()
                ""
            }
        }
    }
}
