package printing

/**
 * Whether an order ticket (tallon) is printed for a parked bill: always, after asking, or never.
 * Stored by constant name in the order-ticket settings.
 */
enum class TallonPrintPolicy {
    ALWAYS,
    ASK,
    NEVER
}
