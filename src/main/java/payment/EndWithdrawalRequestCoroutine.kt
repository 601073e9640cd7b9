package payment

/**
 * Always sends EndWithdrawalRequest(0) and returns the result untyped as Any?.
 */
internal suspend fun VneDriver.endWithdrawalRequestCoroutine(): Any? = sendPostWithRetry(
    EndWithdrawalRequest(0),
    RequestType.END_WITHDRAWAL
)
