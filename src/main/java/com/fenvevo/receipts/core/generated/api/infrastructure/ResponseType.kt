/*
 * Five kinds of API response outcome, from success to server error.
 */
package com.fenvevo.receipts.core.generated.api.infrastructure

enum class ResponseType {
    Success,
    Informational,
    Redirection,
    ClientError,
    ServerError,
}
