package billmachine

/**
 * Why the bill machine refused a change: a variation larger than (or on) a line worth nothing, or
 * a price above its department's amount limit.
 */
enum class BillMachineError {
    INVALID_VARIATION,
    DEPARTMENT_LIMIT_EXCEEDED,
}
