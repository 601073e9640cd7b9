/*
 * A failed ApiResult that carries a reason of any type and is covariant in that type.
 */
package com.fenvevo.receipts.core.data.model.api

data class Failure<out FailureType>(val reason: FailureType) : ApiResult()
