package app.customerdisplay

/**
 * Overall outcome of sending a screen to the customer displays.
 */
enum class ReceiptResult {
    SUCCESS,
    FAILURE,
}
