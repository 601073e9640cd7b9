package app.payment2

/**
 * What the steps list shows of an external payment that runs: the payment system's label, the QR
 * code to show the customer, and the transaction id once the payment is polled.
 */
class ExternalPaymentInput(
    val systemLabel: String,
    val qr: String?,
    val transactionId: String?
)
