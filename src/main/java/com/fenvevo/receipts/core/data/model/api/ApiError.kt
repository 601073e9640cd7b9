/*
 * Describes an API failure as a required code with an optional message and optional details.
 */
package com.fenvevo.receipts.core.data.model.api

data class ApiError(
    val code: String,
    val message: String?,
    val details: String?
)
