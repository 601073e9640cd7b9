/*
 * Carries custom text on a MalformedInputException of input length 0 by overriding message.
 */
package app.mapper

import java.nio.charset.MalformedInputException

open class MalformedMessageException(message: String) : MalformedInputException(0) {

    @JvmField
    val messageText: String = message

    final override val message: String
        get() = messageText
}
