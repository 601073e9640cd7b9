package app.payment.procedure

import com.torvifen.cassanova.bl.payment.entity.Payment

/**
 * A payment that a payment procedure has taken, with the card terminal's receipt text that
 * PrintReceiptStep prints and ReceiptsStep copies onto the bill's payment once the transaction is
 * done.
 */
class ProcessedPayment(
    val id: String?,
    val payment: Payment?,
    val receipt: String,
    val isTransactionDone: Boolean
)
