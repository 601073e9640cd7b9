/*
 * A shared no-argument function that does nothing and returns Unit.
 */
package com.bugsnag.android

internal object EmptyLambda : () -> Unit {
    override fun invoke() = Unit
}
