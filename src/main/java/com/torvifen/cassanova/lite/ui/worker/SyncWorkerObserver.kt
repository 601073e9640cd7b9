/*
 * Adapts a lambda to LiveData's Observer by passing each value to it. Equality and hash code
 * follow the wrapped lambda, so wrappers around the same lambda count as one.
 */
package com.torvifen.cassanova.lite.ui.worker

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class SyncWorkerObserver(private val action: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) = action(value)

    override fun equals(other: Any?): Boolean = when {
        other !is Observer<*> || other !is FunctionAdapter -> false
        else -> action == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = action

    override fun hashCode(): Int = action.hashCode()
}
