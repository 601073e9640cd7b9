package app.payment2

/**
 * What the steps list shows of an external payment that runs: the payment system (SATISPAY, TSPAY), the QR
 * code to show the customer, and the transaction's info once the payment is polled.
 */
class ExternalPaymentInput(
    val paymentSystem: String,
    val qr: String?,
    val info: String?
)
