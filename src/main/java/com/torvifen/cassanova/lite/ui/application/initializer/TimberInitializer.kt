/*
 * Creates the CrashReporter singleton from the application context if it is missing, then plants
 * an ErrorReportingTree so that Timber passes its log calls to that tree.
 */
package com.torvifen.cassanova.lite.ui.application.initializer

import app.ui2.AppInitializer2
import app.bill.totals.CrashReporter
import com.torvifen.cassanova.lite.ui.application.App
import timber.log.Timber
import javax.inject.Inject
import app.upgrade.ErrorReportingTree

class TimberInitializer @Inject constructor() : AppInitializer2 {
    override fun initialize(app: App) {
        synchronized(CrashReporter::class.java) {
            if(CrashReporter.instance == null)
                CrashReporter.instance = CrashReporter(app.applicationContext)
        }
        // ErrorReportingTree is planted on every call, outside the CrashReporter guard.
        Timber.plant(ErrorReportingTree())
    }
}
