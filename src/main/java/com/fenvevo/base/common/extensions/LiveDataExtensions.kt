/*
 * Transforms a MutableLiveData value in place; a null value is skipped, and an equal result is not
 * set again.
 */
package com.fenvevo.base.common.extensions

import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.update(block: (T) -> T) {
    value?.let { current ->
        val updated = block(current)
        if (updated != current) value = updated
    }
}
