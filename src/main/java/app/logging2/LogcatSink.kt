/*
 * Sends each entry to Android's Log method for its severity, adding the throwable when there is
 * one. If that call throws, the entry goes to a console sink instead.
 */
package app.logging2

import android.util.Log

class LogcatSink : LogWriter() {
    private val formatter = MessageFormatter
    /**
     * Shares the same formatter object and is used only when a Log call throws.
     */
    private val fallback = ConsoleLogSink(formatter)
    override fun log(
        severity: LogLevel,
        message: String,
        tag: String,
        throwable: Throwable?,
    ) {
        // With both severity and tag null, format returns the message unchanged, because tag and
        // level go to Log as separate arguments.
        val formatted = formatter.format(severity = null, tag = null, message)
        try {
            if (throwable == null) {
                // Any severity other than these six logs nothing.
                when (severity) {
                    LogLevel.Verbose -> Log.v(tag, formatted)
                    LogLevel.Debug -> Log.d(tag, formatted)
                    LogLevel.Info -> Log.i(tag, formatted)
                    LogLevel.Warn -> Log.w(tag, formatted)
                    LogLevel.Error -> Log.e(tag, formatted)
                    LogLevel.Assert -> Log.wtf(tag, formatted)
                    else -> {}
                }
            } else {
                when (severity) {
                    LogLevel.Verbose -> Log.v(tag, formatted, throwable)
                    LogLevel.Debug -> Log.d(tag, formatted, throwable)
                    LogLevel.Info -> Log.i(tag, formatted, throwable)
                    LogLevel.Warn -> Log.w(tag, formatted, throwable)
                    LogLevel.Error -> Log.e(tag, formatted, throwable)
                    LogLevel.Assert -> Log.wtf(tag, formatted, throwable)
                    else -> {}
                }
            }
        } catch (e: Exception) {
            // Passes the raw message rather than the formatted one, so the console sink adds the
            // severity and tag itself.
            fallback.log(severity, message, tag, throwable)
            return
        }
    }
}
