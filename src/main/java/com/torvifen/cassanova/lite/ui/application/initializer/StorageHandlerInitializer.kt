/*
 * Installs the injected StorageHandle as StorageHandle.instance unless one is already set, and
 * gives StorageHandle a new ColumnListHelpers as its helper.
 */
package com.torvifen.cassanova.lite.ui.application.initializer

import androidx.compose.animation.ColumnListHelpers
import app.ui2.AppInitializer2
import com.torvifen.cassanova.lite.ui.application.App
import com.torvifen.cassanova.storage.StorageHandle
import javax.inject.Inject

class StorageHandlerInitializer @Inject constructor(storageHandle: StorageHandle) : AppInitializer2 {

    private val storageHandle = storageHandle

    override fun initialize(app: App) {
        synchronized(StorageHandle::class.java) {
            // The helper is replaced with a new ColumnListHelpers on every call, even when
            // instance is already set.
            StorageHandle.helper = ColumnListHelpers()
            if(StorageHandle.instance == null) {
                StorageHandle.instance = storageHandle
            }
        }
    }
}
