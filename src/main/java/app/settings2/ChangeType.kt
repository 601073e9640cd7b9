package app.settings2

/**
 * The kind of a payment's change (PaymentChangeType), kept by its name when parcelled. The first commit
 * names no constant.
 */
enum class ChangeType
