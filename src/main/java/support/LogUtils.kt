/*
 * Each public entry passes a fixed android.util.Log priority to log, where filtering and output
 * happen; logDebugMessage behaves as logDebug.
 */
package support

import android.util.Log
import sumup.core.LogConfig

/**
 * Writes log lines under LogConfig.LOG_TAG; lines below LogConfig.logLevel are dropped.
 */
object LogUtils {
    @JvmStatic
    fun logVerbose(message: String) = log(Log.VERBOSE, message)

    @JvmStatic
    fun logDebug(message: String) = log(Log.DEBUG, message)

    @JvmStatic
    fun logDebugMessage(message: String) = log(Log.DEBUG, message)

    @JvmStatic
    fun logInfo(message: String) = log(Log.INFO, message)

    @JvmStatic
    fun logWarning(message: String) = log(Log.WARN, message)

    @JvmStatic
    fun logError(message: String) = log(Log.ERROR, message)

    /**
     * The message is formatted even when its line is then dropped.
     */
    @JvmStatic
    fun logErrorFormatted(format: String, vararg args: Any?) = logError(format.format(*args))

    private fun log(priority: Int, message: String) {
        // Priorities rise from VERBOSE 2 to ERROR 6: with logLevel 4 (INFO), verbose and debug
        // lines stop here.
        if (priority < LogConfig.logLevel) return
        Log.println(priority, LogConfig.LOG_TAG, message)
    }
}
