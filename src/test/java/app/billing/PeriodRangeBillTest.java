/*
 * Checks the date ranges that SwitchFunction kind 0 builds for the TODAY, LAST_MONTH, THIS_WEEK
 * and ALL_TIME periods. Each range's bounds are read back through a Calendar in the default time
 * zone and locale.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.payment2.ValueHolder;
import app.ui.adapter.Period;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/**
 * The date ranges the documents screen filters by: SwitchFunction kind 0 turns a period of the
 * drop-down into its first and last instant.
 */
public class PeriodRangeBillTest {

    private static DateRange range(Period period) {
        // The period's name goes in through the ValueHolder, and the today test expects it back as
        // the range's label.
        return (DateRange) new SwitchFunction(0).invoke(period, new ValueHolder<>(period.name()));
    }

    private static Calendar at(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    @Test
    public void todayRunsFromMidnightToTheLastMillisecondOfTheDay() {
        DateRange today = range(Period.TODAY);
        Date now = new Date();
        // Both bounds are inclusive: now may equal from or to.
        assertTrue(!today.from.after(now) && !today.to.before(now));
        assertEquals(0, at(today.from).get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at(today.from).get(Calendar.MINUTE));
        // Expects 86,399,999 ms from start to end, with a one-hour tolerance so that days of 23 or
        // 25 hours around a daylight-saving change still pass.
        assertEquals(24L * 60 * 60 * 1000 - 1, today.to.getTime() - today.from.getTime(), 60 * 60 * 1000);
        assertEquals(999, at(today.to).get(Calendar.MILLISECOND));
        assertEquals("TODAY", today.label);
    }

    @Test
    public void lastMonthAndThisWeekAreWholePeriods() {
        DateRange lastMonth = range(Period.LAST_MONTH);
        Calendar from = at(lastMonth.from);
        Calendar to = at(lastMonth.to);
        Calendar previous = Calendar.getInstance();
        previous.add(Calendar.MONTH, -1);
        assertEquals(1, from.get(Calendar.DAY_OF_MONTH));
        // Only the month is compared, so in January a from in December of the previous year
        // passes.
        assertEquals(previous.get(Calendar.MONTH), from.get(Calendar.MONTH));
        // The last day comes from the actual maximum of from's month, for example 28 or 29 in
        // February.
        assertEquals(from.getActualMaximum(Calendar.DAY_OF_MONTH), to.get(Calendar.DAY_OF_MONTH));
        assertEquals(23, to.get(Calendar.HOUR_OF_DAY));
        // The next millisecond is the first of this month.
        Calendar next = at(new Date(lastMonth.to.getTime() + 1));
        // One millisecond past to must fall on the first of the current month, so no instant
        // between the two months is left out.
        assertEquals(1, next.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), next.get(Calendar.MONTH));

        DateRange thisWeek = range(Period.THIS_WEEK);
        // The week start follows the default locale's first day of the week.
        assertEquals(Calendar.getInstance().getFirstDayOfWeek(), at(thisWeek.from).get(Calendar.DAY_OF_WEEK));
        assertTrue(!thisWeek.from.after(new Date()) && !thisWeek.to.before(new Date()));
    }

    @Test
    public void allTimeLeavesTheRangeOpen() {
        DateRange all = range(Period.ALL_TIME);
        // ALL_TIME gives null bounds rather than extreme dates.
        assertNull(all.from);
        assertNull(all.to);
    }
}
