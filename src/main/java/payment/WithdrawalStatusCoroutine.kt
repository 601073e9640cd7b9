/*
 * Polls withdrawal status by transactionId; a response that is not a WithdrawalResponse makes the
 * cast throw ClassCastException.
 */
package payment

internal suspend fun VneDriver.withdrawalStatusCoroutine(response: BaseResponse): Any? =
    sendPostWithRetry(
        WithdrawalPollingRequest(transactionId = (response as WithdrawalResponse).transactionId),
        RequestType.WITHDRAWAL_STATUS
    )
