/*
 * QR code and text that an EPPollingStep shows while polling.
 */
package app.externalpayment.step

data class PollingStepInfo(
    val qr: String?,
    val info: String?,
)
