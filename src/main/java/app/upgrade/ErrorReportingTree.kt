/*
 * Timber tree that drops verbose, debug and info logs and, for other priorities, forwards only an
 * attached throwable to CrashReporter, never the message.
 */
package app.upgrade

import android.util.Log
import timber.log.Timber
import app.bill.totals.CrashReporter

class ErrorReportingTree : Timber.Tree() {
    override fun isLoggable(priority: Int): Boolean {
        return priority != Log.VERBOSE && priority != Log.DEBUG && priority != Log.INFO
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (isLoggable(priority)) {
            if (t != null) {
                CrashReporter.getInstance().logThrowable(t)
            }
        }
    }
}
