package app.logging2

import android.util.Log

class LogcatSink : LogWriter() {
    private val formatter = MessageFormatter
    private val fallback = ConsoleLogSink(formatter)
    override fun log(
        severity: LogLevel,
        message: String,
        tag: String,
        throwable: Throwable?,
    ) {
        // Tag goes to Log separately, so both are null here and the message stays as is.
        val formatted = formatter.format(severity = null, tag = null, message)
        try {
            if (throwable == null) {
                when (severity) {
                    LogLevel.Assert -> Log.wtf(tag, formatted)
                    else -> {}
                }
            } else {
                when (severity) {
                    LogLevel.Assert -> Log.wtf(tag, formatted, throwable)
                    else -> {}
                }
            }
        } catch (e: Exception) {
            fallback.log(severity, message, tag, throwable)
            return
        }
    }
}
