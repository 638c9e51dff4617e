// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served): a dialog of up to three
// linked wheels (NumberPicker); its OK button reports the selected positions to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context mContext;
    private final String mTitle;
    private final OnOptionsSelectListener mListener;
    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;
    private int mSelect1;
    private int mSelect2;
    private int mSelect3;
    private AlertDialog mDialog;

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        mContext = context;
        mTitle = title;
        mListener = listener;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        mOptions1 = options1;
        mOptions2 = options2;
        mOptions3 = options3;
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mSelect1 = option1;
        mSelect2 = option2;
        mSelect3 = option3;
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void show() {
        LinearLayout wheels = new LinearLayout(mContext);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        NumberPicker wheel1 = addWheel(wheels);
        NumberPicker wheel2 = mOptions2 == null ? null : addWheel(wheels);
        NumberPicker wheel3 = mOptions3 == null ? null : addWheel(wheels);
        fill(wheel1, mOptions1, mSelect1);
        Runnable fillThird = () -> {
            if (wheel3 != null) {
                fill(wheel3, at(at(mOptions3, wheel1.getValue()), wheel2.getValue()), mSelect3);
            }
        };
        if (wheel2 != null) {
            fill(wheel2, at(mOptions2, wheel1.getValue()), mSelect2);
            fillThird.run();
            wheel1.setOnValueChangedListener((p, o, n) -> {
                fill(wheel2, at(mOptions2, n), 0);
                fillThird.run();
            });
            wheel2.setOnValueChangedListener((p, o, n) -> fillThird.run());
        }
        mDialog = new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> mListener.onOptionsSelect(wheel1.getValue(),
                        wheel2 == null ? 0 : wheel2.getValue(), wheel3 == null ? 0 : wheel3.getValue(), wheels))
                .create();
        mDialog.show();
    }

    private NumberPicker addWheel(LinearLayout parent) {
        NumberPicker wheel = new NumberPicker(mContext);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static <E> List<E> at(List<List<E>> lists, int index) {
        return lists == null || index < 0 || index >= lists.size() ? new ArrayList<>() : lists.get(index);
    }

    private static <E> void fill(NumberPicker wheel, List<E> items, int selected) {
        int size = items == null ? 0 : items.size();
        String[] names = new String[Math.max(size, 1)];
        names[0] = "";
        for (int i = 0; i < size; i++) {
            // Items are shown by toString only; Android-PickerView shows an IPickerViewData item
            // by its getPickerViewText().
            names[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.max(0, Math.min(selected, names.length - 1)));
    }
}
