package app.payment2

/**
 * Holds a payment system name with an optional QR and info.
 */
data class InputExternalPayment (
    val paymentSystem: String,
    val qr: String?,
    val info: String?
)
