/*
 * Holds one display service, created on first use, and a main-thread coroutine scope for hiding
 * customer display features. A bill hide waits one second, and a newer bill hide cancels the one
 * still pending.
 */
package com.torvifen.cassanova.manager

import cdc.server.DisplayService
import app.customerdisplay.DisplayFeatureName
import app.customerdisplay.CDFeatureType as FeatureType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object CustomerDisplaySingleton {
    var pendingJob: Job? = null
    val scope = CoroutineScope(Dispatchers.Main)

    val displayService = lazy {
        DisplayService()
    }

    fun hide(featureType: FeatureType) {
        val job = scope.launch {
            if (featureType == FeatureType.BILL) {
                delay(1000)
            }
            // The feature type's name must match a DisplayFeatureName constant, or valueOf throws
            // inside the coroutine.
            displayService.value.hideFeature(DisplayFeatureName.valueOf(featureType.toString()))
        }
        // Only the latest bill hide request is kept alive
        if (featureType == FeatureType.BILL) {
            pendingJob?.cancel()
            pendingJob = job
        }
    }
}
