// Stand-in for com.haibin.calendarview.CalendarLayout (haibin CalendarView, not served): a vertical
// layout around a CalendarView; expand() shows the whole month, shrink() only the selected week.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    private boolean expand = true;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        return expand;
    }

    public boolean expand() {
        return show(true);
    }

    public boolean shrink() {
        return show(false);
    }

    /**
     * Switches between month and week at once and returns true, or returns false when already in
     * that mode; the library's CalendarLayout animates the change instead.
     */
    private boolean show(boolean monthView) {
        if (expand == monthView) {
            return false;
        }
        expand = monthView;
        CalendarView calendarView = find(this);
        if (calendarView != null) {
            calendarView.setMonthView(monthView);
        }
        return true;
    }

    private static CalendarView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CalendarView) {
                return (CalendarView) child;
            }
            if (child instanceof ViewGroup) {
                CalendarView found = find((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
