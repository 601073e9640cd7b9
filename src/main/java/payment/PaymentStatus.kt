package payment

/** The final state of a payment on the automatic cash drawer, as [VneDriver.parseStatus] reads it. */
enum class PaymentStatus {
    NOT_COMPLETED,
    PARTIAL,
    COMPLETED,
    PENDING,
    RETURNED,
    DELETED,
}
