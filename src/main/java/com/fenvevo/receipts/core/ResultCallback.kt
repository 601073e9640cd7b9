/*
 * Callback that gets a non-null T on success or an ApiError on failure.
 */
package com.fenvevo.receipts.core

import com.fenvevo.receipts.core.data.model.api.ApiError

interface ResultCallback<T : Any> {
    fun onSuccess(result: T)

    fun onFailure(error: ApiError)
}
