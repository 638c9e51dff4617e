// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served): builds a TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private boolean[] mType = {true, true, true, false, false, false};
    private Calendar mStart;
    private Calendar mEnd;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    /** Which of year, month, day, hour, minute, second are picked. */
    public TimePickerBuilder setType(boolean[] type) {
        mType = type;
        return this;
    }

    /**
     * Unit labels are dropped; Android-PickerView shows them beside each wheel's value.
     */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar start, Calendar end) {
        mStart = start;
        mEnd = end;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mContext, mListener, mType, mStart, mEnd);
    }
}
