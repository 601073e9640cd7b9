/*
 * Prints each entry to standard output, prefixed with severity and tag by the formatter, followed
 * by any throwable's stack trace.
 */
package app.logging2

class ConsoleLogSink(
    private val formatter: MessageFormatter,
) : LogWriter() {
    override fun log(
        severity: LogLevel,
        message: String,
        tag: String,
        throwable: Throwable?,
    ) {
        val formatted = formatter.format(severity = severity, tag = tag, message = message)
        println(formatted)
        throwable?.printStackTrace()
    }
}
