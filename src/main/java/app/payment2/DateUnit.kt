package app.payment2

/**
 * The calendar unit DatePeriodUtils.previous steps back by.
 */
enum class DateUnit {
    DAY,
    WEEK,
    MONTH,
    YEAR,
}
