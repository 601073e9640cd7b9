package payment

/**
 * Sends an EndWithdrawalRequest with its default type 12 and returns the result untyped as Any?.
 */
internal suspend fun VneDriver.endWithdrawalRequestCoroutine(): Any? = sendPostWithRetry(
    EndWithdrawalRequest(),
    RequestType.END_WITHDRAWAL
)
