// Stand-in for com.haibin.calendarview.CalendarView (haibin CalendarView, not served): a month grid
// (a row of week-day names, then the weeks, Sunday first) with today and the selected day marked
// and each day's scheme shown under its number in the scheme's colour. A horizontal fling or
// scrollToCalendar changes the month, reported to the OnMonthChangeListener (month 1-12); in week
// view (CalendarLayout.shrink) only the selected day's week is shown.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    /**
     * The names are fixed and the week always starts on Sunday here. The library's CalendarView
     * lets the week start be set, for example with setWeekStarWithMon.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int year;
    private int month;
    private int selectedDay;
    private boolean monthView = true;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private OnMonthChangeListener monthChangeListener;
    private OnViewChangeListener viewChangeListener;
    private final GestureDetector gestures;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        curDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        year = curYear;
        month = curMonth;
        selectedDay = curDay;
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Months change here only by a horizontal fling, one month per fling, with the
                // year wrapping from 12 to 1 and from 1 to 12. The library pages its months in a
                // view pager instead.
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                int y = year;
                int m = month + (velocityX < 0 ? 1 : -1);
                if (m > 12) {
                    m = 1;
                    y++;
                } else if (m < 1) {
                    m = 12;
                    y--;
                }
                scrollToCalendar(y, m, 1);
                return true;
            }
        });
        render();
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        viewChangeListener = listener;
    }

    /** Shows the month of the given day (month 1-12) and selects that day. */
    public void scrollToCalendar(int year, int month, int day) {
        boolean changed = year != this.year || month != this.month;
        this.year = year;
        this.month = month;
        selectedDay = Math.max(1, Math.min(day, daysIn(year, month)));
        render();
        if (changed && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    /** Replaces the marked days; keys are each Calendar's toString(). */
    public void setSchemeDate(Map<String, Calendar> map) {
        schemes.clear();
        if (map != null) {
            schemes.putAll(map);
        }
        render();
    }

    public void clearSchemeDate() {
        schemes.clear();
        render();
    }

    void setMonthView(boolean monthView) {
        this.monthView = monthView;
        render();
        if (viewChangeListener != null) {
            viewChangeListener.onViewChange(monthView);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gestures.onTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private static int daysIn(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private void render() {
        removeAllViews();
        LinearLayout header = row();
        for (String w : WEEK) {
            header.addView(cell(w));
        }
        addView(header);
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = daysIn(year, month);
        int selectedWeek = (offset + selectedDay - 1) / 7;
        for (int week = 0; week * 7 - offset < days; week++) {
            LinearLayout line = row();
            for (int i = 0; i < 7; i++) {
                int day = week * 7 + i - offset + 1;
                line.addView(day < 1 || day > days ? cell("") : dayCell(day));
            }
            if (monthView || week == selectedWeek) {
                addView(line);
            }
        }
    }

    private TextView dayCell(int day) {
        Calendar key = new Calendar();
        key.setYear(year);
        key.setMonth(month);
        key.setDay(day);
        Calendar scheme = schemes.get(key.toString());
        // The scheme is shown as text under the day number, in the scheme's colour. The library
        // draws its days through the MonthView and WeekView classes that are set on the view.
        TextView cell = cell(scheme == null || scheme.getScheme() == null ? String.valueOf(day) : day + "\n" + scheme.getScheme());
        if (scheme != null) {
            cell.setTextColor(scheme.getSchemeColor());
        }
        if (year == curYear && month == curMonth && day == curDay) {
            cell.setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (day == selectedDay) {
            cell.setBackgroundColor(Color.parseColor("#1A00B7F4"));
        }
        // A tap only moves the selection here. The library also reports the chosen day to an
        // OnCalendarSelectListener, which this stub does not have.
        cell.setOnClickListener(v -> {
            selectedDay = day;
            render();
        });
        return cell;
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(String text) {
        TextView cell = new TextView(getContext());
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        cell.setGravity(Gravity.CENTER);
        cell.setMaxLines(2);
        cell.setText(text);
        return cell;
    }
}
