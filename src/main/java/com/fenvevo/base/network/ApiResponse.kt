package com.fenvevo.base.network

import retrofit2.Response

/**
 * The outcome of a call to one of the SDK's APIs.
 */
sealed class ApiResponse<out T> {
    data class Success<out T>(val data: T) : ApiResponse<T>()

    /**
     * code is the HTTP status, or null when no response arrived.
     */
    data class Error(val message: String?, val code: Int? = null) : ApiResponse<Nothing>()

    fun dataOrNull(): T? = (this as? Success<T>)?.data
}

/**
 * A call that threw before it had a response.
 */
fun Exception.handleUnexpectedError(): ApiResponse<Nothing> = ApiResponse.Error(message)

/**
 * A successful response with a body is a Success; anything else is an Error with the status and the
 * error body (or the status message).
 */
fun <T> Response<T>.getResponseFromBody(): ApiResponse<T> {
    val body = body()
    return if (isSuccessful && body != null) {
        ApiResponse.Success(body)
    } else {
        ApiResponse.Error(errorBody()?.string()?.takeIf { it.isNotEmpty() } ?: message(), code())
    }
}
