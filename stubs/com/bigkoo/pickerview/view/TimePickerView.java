// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served): a date (and, when the type
// asks for hours, time) dialog within the range; its OK button reports the picked moment.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private final boolean[] mType;
    private final Calendar mStart;
    private final Calendar mEnd;
    private AlertDialog mDialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar start, Calendar end) {
        mContext = context;
        mListener = listener;
        mType = type;
        mStart = start;
        mEnd = end;
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void show() {
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        DatePicker datePicker = new DatePicker(mContext);
        if (mStart != null) {
            datePicker.setMinDate(mStart.getTimeInMillis());
        }
        if (mEnd != null) {
            datePicker.setMaxDate(mEnd.getTimeInMillis());
        }
        content.addView(datePicker);
        TimePicker timePicker = null;
        // Only type[3] is read here. In the library, each of its six flags (year, month, day,
        // hours, minutes, seconds) shows or hides one wheel. Here the whole date is always
        // offered, and hours bring a 24-hour hour-and-minute picker.
        if (mType != null && mType.length > 3 && mType[3]) {
            timePicker = new TimePicker(mContext);
            timePicker.setIs24HourView(true);
            content.addView(timePicker);
        }
        TimePicker time = timePicker;
        mDialog = new AlertDialog.Builder(mContext)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.clear();
                    picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    if (time != null) {
                        picked.set(Calendar.HOUR_OF_DAY, time.getHour());
                        picked.set(Calendar.MINUTE, time.getMinute());
                    }
                    mListener.onTimeSelect(picked.getTime(), content);
                })
                .create();
        mDialog.show();
    }
}
