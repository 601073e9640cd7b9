package com.torvifen.cassanova.lite.ui.application

import android.app.Application
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.torvifen.cassanova.lite.di.module.AppInitializer
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import app.util5.ResourceHelper

@HiltAndroidApp
class App : Hilt_App(), Configuration.Provider {

    @Inject
    lateinit var appInitializer: AppInitializer

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * WorkManager builds its workers through Hilt, so workers can receive injected dependencies.
     * The manifest names no process of its own, so the app's default process is its package: WorkManager
     * runs its workers there.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .setDefaultProcessName(packageName)
            .build()

    override fun onCreate() {
        super.onCreate()

        // These are set before the initializers run, so any of them can use ResourceHelper.
        ResourceHelper.resources = resources

        ResourceHelper.mContext = this

        // Initializers run in list order. UtilsInitializer reads CurrencyManager.getInstance(), so
        // their order matters.
        appInitializer.initializers.forEach { initializer ->
            initializer.initialize(this)
        }
    }
}
