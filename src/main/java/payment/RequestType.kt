package payment

/** The request kinds of the self-cash API; the kind picks how a request is encoded and its reply decoded. */
enum class RequestType {
    PAYMENT,
    PAYMENT_CANCEL,
    PAYMENT_STATUS,
    PENDING_RECEIPTS,
    WITHDRAWAL,
    WITHDRAWAL_STATUS,
    END_WITHDRAWAL,
    START_CASH_IN,
    END_CASH_IN,
    DEVICE_STATUS,
}
