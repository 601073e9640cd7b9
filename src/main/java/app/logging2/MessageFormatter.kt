/*
 * Prefixes a message with the severity's string form and a parenthesised tag, each followed by a
 * space and left out when absent.
 */
package app.logging2

object MessageFormatter {
    fun format(severity: LogLevel?, tag: String?, message: String): String {
        if (severity == null && tag == null) return message

        return buildString {
            if (severity != null) {
                append("$severity:")
                append(" ")
            }
            // An empty tag is skipped like null. For example, a null severity with tag "net" turns
            // "up" into "(net) up".
            if (!tag.isNullOrEmpty()) {
                append("($tag)")
                append(" ")
            }
            append(message)
        }
    }
}
