package app.billing

/**
 * Why a wizard step failed; the wizard screen shows one message for each.
 */
enum class ErrorKind {
    AUTHENTICATION_FAILED,
    PRINTER_OPERATION_FAILED,
    SYNC_FAILED,
    UNKNOWN_ERROR,
}
