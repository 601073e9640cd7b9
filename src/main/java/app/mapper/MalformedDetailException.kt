/*
 * Subtype of MalformedMessageException; the Int constructor ignores its argument.
 */
package app.mapper

class MalformedDetailException(message: String) : MalformedMessageException(message) {

    constructor(message: String, ignored: Int) : this(message)
}
