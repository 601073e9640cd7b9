package app.ui.adapter

/**
 * The periods the documents list can be filtered by, in the order the dropdown shows them.
 */
enum class Period {
    TODAY,
    YESTERDAY,
    THIS_WEEK,
    LAST_WEEK,
    THIS_MONTH,
    LAST_MONTH,
    THIS_YEAR,
    LAST_YEAR,
    ALL_TIME
}
