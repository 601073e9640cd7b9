/*
 * A successful ApiResult that wraps a value of any type and is covariant in that type.
 */
package com.fenvevo.receipts.core.data.model.api

data class Success<out SuccessType>(val value: SuccessType) : ApiResult()
