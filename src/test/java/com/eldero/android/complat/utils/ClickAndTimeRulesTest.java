/*
 * Uses Robolectric's controllable clock to check that DoubleClickUtils refuses clicks within an
 * interval and TimeUtils.isTimeKeeping reports a period that has not yet passed. It also checks
 * the date formats and the parsing used by the lists and the calendar. resetTimeKeepers runs first
 * in the timed tests because both helpers keep a last time between calls.
 */
package com.eldero.android.complat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.eldero.android.complat.base.BaseApplication;
import com.eldero.android.product.component.ListTestSupport;

import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ClickAndTimeRulesTest {

    @Test
    public void secondClickWithinIntervalIsRefused() throws Exception {
        ListTestSupport.resetTimeKeepers();
        // Trace with a 2000 ms interval: the first click is allowed; at +500 ms it is refused.
        assertFalse(DoubleClickUtils.isDoubleClick(2000));
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        assertTrue("quick second click", DoubleClickUtils.isDoubleClick(2000));
        ShadowSystemClock.advanceBy(Duration.ofMillis(1900));
        // At +1900 ms after the last click it is still refused, although 2400 ms have passed since
        // the first, so the interval counts from the latest click.
        assertTrue("each click restarts the interval", DoubleClickUtils.isDoubleClick(2000));
        ShadowSystemClock.advanceBy(Duration.ofMillis(2100));
        // 2100 ms after the last click the interval has passed and the click is allowed.
        assertFalse(DoubleClickUtils.isDoubleClick(2000));
    }

    @Test
    public void tokenRefreshIsDueOncePerPeriod() throws Exception {
        // One hour in milliseconds, 3,600,000.
        int hour = 1000 * 60 * 60;
        ListTestSupport.resetTimeKeepers();
        assertFalse("due at first", TimeUtils.isTimeKeeping(hour));
        ShadowSystemClock.advanceBy(Duration.ofMinutes(59));
        // Returns true at 59 minutes; since the next check is false at 61 minutes in total, the
        // true answer did not restart the period.
        assertTrue(TimeUtils.isTimeKeeping(hour));
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        assertFalse("due again after the hour", TimeUtils.isTimeKeeping(hour));
    }

    @Test
    public void listDatesAndCalendarMonth() throws Exception {
        Calendar c = Calendar.getInstance();
        // clear() zeroes all fields, milliseconds included, so the parsed value can equal millis
        // exactly.
        c.clear();
        c.set(2024, Calendar.MARCH, 10, 10, 10, 10);
        long millis = c.getTimeInMillis();
        assertEquals("2024-03-10", TimeUtils.formatDate2(millis));
        assertEquals("2024-03-10 10:10", TimeUtils.formatDate1(millis));
        assertEquals("2024-03-10 10:10:10", TimeUtils.formatDate4(millis));
        // the calendar builds "year-month-10 10:10:10" without zero padding
        assertEquals(millis, TimeUtils.stringToLong("2024-3-10 10:10:10"));
    }
}
