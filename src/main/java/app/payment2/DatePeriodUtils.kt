/*
 * Computes calendar bounds with a fresh default-zone Calendar per call. start() truncates the date
 * to midnight and then moves it to the unit's first day. end() adds one unit to that start and
 * steps back one millisecond. previous() shifts the whole instant by one unit without truncating.
 */
package app.payment2

import java.util.Calendar
import java.util.Date

/**
 * Bounds of the day, week, month and year a date falls in (the device's calendar and first day of
 * the week): a start is its first millisecond, an end its last.
 */
object DatePeriodUtils {

    /** The same instant one unit earlier. */
    @JvmStatic
    fun previous(date: Date, unit: DateUnit): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        when (unit) {
            // Calendar.add carries across month and year edges and pins the day to the target
            // month's length, so one month back from day 31 can land on day 30 or 28.
            DateUnit.DAY -> calendar.add(Calendar.DAY_OF_MONTH, -1)
            DateUnit.WEEK -> calendar.add(Calendar.WEEK_OF_YEAR, -1)
            DateUnit.MONTH -> calendar.add(Calendar.MONTH, -1)
            DateUnit.YEAR -> calendar.add(Calendar.YEAR, -1)
        }
        return calendar.time
    }

    @JvmStatic
    fun startOfDay(date: Date): Date = start(date, DateUnit.DAY).time

    @JvmStatic
    fun endOfDay(date: Date): Date = end(date, DateUnit.DAY)

    @JvmStatic
    fun startOfWeek(date: Date): Date = start(date, DateUnit.WEEK).time

    @JvmStatic
    fun endOfWeek(date: Date): Date = end(date, DateUnit.WEEK)

    @JvmStatic
    fun startOfMonth(date: Date): Date = start(date, DateUnit.MONTH).time

    @JvmStatic
    fun endOfMonth(date: Date): Date = end(date, DateUnit.MONTH)

    @JvmStatic
    fun startOfYear(date: Date): Date = start(date, DateUnit.YEAR).time

    @JvmStatic
    fun endOfYear(date: Date): Date = end(date, DateUnit.YEAR)

    private fun start(date: Date, unit: DateUnit): Calendar {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Clearing the time first keeps midnight through the week loop and the MONTH/YEAR day sets
        // below.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        when (unit) {
            DateUnit.DAY -> {}
            DateUnit.WEEK -> {
                // Step back to the locale's first day of the week.
                while (calendar.get(Calendar.DAY_OF_WEEK) != calendar.firstDayOfWeek) {
                    // Runs at most six times: a Thursday, with Monday as first day, steps back
                    // three days.
                    calendar.add(Calendar.DAY_OF_MONTH, -1)
                }
            }
            DateUnit.MONTH -> calendar.set(Calendar.DAY_OF_MONTH, 1)
            DateUnit.YEAR -> calendar.set(Calendar.DAY_OF_YEAR, 1)
        }
        return calendar
    }

    private fun end(date: Date, unit: DateUnit): Date {
        val calendar = start(date, unit)
        when (unit) {
            DateUnit.DAY -> calendar.add(Calendar.DAY_OF_MONTH, 1)
            DateUnit.WEEK -> calendar.add(Calendar.WEEK_OF_YEAR, 1)
            DateUnit.MONTH -> calendar.add(Calendar.MONTH, 1)
            DateUnit.YEAR -> calendar.add(Calendar.YEAR, 1)
        }
        // In a 30-day month, day 1 00:00 plus one month is next month's day 1, and one millisecond
        // less is 23:59:59.999 on day 30.
        calendar.add(Calendar.MILLISECOND, -1)
        return calendar.time
    }
}
