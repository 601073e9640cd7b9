package payment

/**
 * Response must be a WithdrawalResponse; any other subtype throws ClassCastException here.
 */
internal suspend fun VNEDriver.withdrawalStatusCoroutine(response: BaseResponse): Any? =
    sendPostWithRetry(
        WithdrawalPollingRequest((response as WithdrawalResponse).transactionId),
        RequestType.WITHDRAWAL_STATUS
    )
