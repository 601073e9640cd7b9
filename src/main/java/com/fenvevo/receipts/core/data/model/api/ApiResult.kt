package com.fenvevo.receipts.core.data.model.api

/**
 * Either a Success or a Failure.
 */
sealed class ApiResult
