package app.receipt

/**
 * Where a message's receipt stands: none shown, or an outbound message still being sent.
 */
enum class ReceiptPosition {
    NONE,
    OUTBOUND_SENDING
}
