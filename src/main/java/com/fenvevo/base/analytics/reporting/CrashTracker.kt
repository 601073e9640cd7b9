package com.fenvevo.base.analytics.reporting

import android.util.Log
import javax.inject.Inject

/**
 * Reports handled exceptions. They are written to the log; no crash-reporting service is contacted.
 */
open class CrashTracker @Inject constructor() {
    open fun logException(throwable: Throwable?) {
        Log.e("CrashTracker", "handled exception", throwable)
    }
}
