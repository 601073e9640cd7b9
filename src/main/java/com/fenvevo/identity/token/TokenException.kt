/*
 * An Exception subtype that carries only a message, for token errors.
 */
package com.fenvevo.identity.token

class TokenException(message: String) : Exception(message)
