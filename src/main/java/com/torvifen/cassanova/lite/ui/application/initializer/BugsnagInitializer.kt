package com.torvifen.cassanova.lite.ui.application.initializer

import android.content.pm.PackageManager
import app.ui2.AppInitializer2
import com.bugsnag.android.a0_2
import com.bugsnag.android.f2_2
import com.bugsnag.android.l_2
import com.bugsnag.android.v_2
import com.torvifen.cassanova.lite.ui.application.App
import javax.inject.Inject

class BugsnagInitializer @Inject constructor() : AppInitializer2 {
    override fun initialize(app: App) {
        // Configuration is read from the manifest meta-data
        val config: a0_2 = try {
            f2_2.b(app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData)
        } catch (e: Exception) {
            // If the manifest meta-data cannot be read, startup fails with IllegalStateException
            // instead of continuing without this configuration.
            throw IllegalStateException("Bugsnag is unable to read config from manifest.", e)
        }
        // Guarded so that a second call leaves the first l_2.b in place.
        synchronized(l_2.a) {
            if (l_2.b == null) {
                l_2.b = v_2(app, config)
            }
        }
    }
}
