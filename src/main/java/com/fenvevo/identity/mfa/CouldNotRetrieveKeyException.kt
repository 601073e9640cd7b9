/*
 * Module-internal exception that wraps the cause of a failed key read.
 */
package com.fenvevo.identity.mfa

internal class CouldNotRetrieveKeyException(cause: Throwable?) : Exception(cause)
