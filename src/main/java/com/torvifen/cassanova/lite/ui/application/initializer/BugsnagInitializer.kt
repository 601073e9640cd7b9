package com.torvifen.cassanova.lite.ui.application.initializer

import app.ui2.AppInitializer2
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Configuration
import com.torvifen.cassanova.lite.ui.application.App
import javax.inject.Inject

class BugsnagInitializer @Inject constructor() : AppInitializer2 {
    override fun initialize(app: App) {
        // Configuration is read from the manifest meta-data
        val config: Configuration = try {
            Configuration.load(app)
        } catch (e: Exception) {
            // If the manifest meta-data cannot be read, startup fails with IllegalStateException
            // instead of continuing without this configuration.
            throw IllegalStateException("Bugsnag is unable to read config from manifest.", e)
        }
        // Bugsnag.start keeps the first client when it is called a second time.
        Bugsnag.start(app, config)
    }
}
