/*
 * Wraps a read of the salable departments in a ReactiveQuery whose receiver is registered with the
 * app-wide LocalBroadcastManager when the model is built and unregistered when it is cleared. The
 * query therefore follows sync broadcasts only while this model lives.
 */
package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.billing.DisposableViewModel
import app.support.createSyncEventFilter
import com.torvifen.cassanova.bl.items.entity.Department
import com.torvifen.cassanova.lite.repository.ReactiveQuery
import com.torvifen.cassanova.storage.StorageHandle
import javax.inject.Inject

/**
 * The departments keypad tab: the departments that can be sold, reloaded on each
 * DEPARTMENT_CHANGES sync event.
 */
class HomeDepartmentsViewModel @Inject constructor(
    val application: Application,
    val storageHandle: StorageHandle,
) : DisposableViewModel() {

    val departmentRepository: ReactiveQuery<List<Department>> = ReactiveQuery(this::storageDepartments)

    init {
        val intentFilter = createSyncEventFilter("com.torvifen.cassanova.action.DEPARTMENT_CHANGES")
        LocalBroadcastManager.getInstance(application).registerReceiver(departmentRepository.receiver, intentFilter)
    }

    /**
     * The cast is unchecked: StorageHandle's static getSalableDepartments is used, not the
     * injected storageHandle. Null records give an empty list and null entries are dropped.
     */
    @Suppress("UNCHECKED_CAST")
    private fun storageDepartments() =
        (StorageHandle.getSalableDepartments().records?.filterNotNull() ?: emptyList()) as List<Department>

    override fun onCleared() {
        // This pairs with init. Without it, the long-lived broadcast manager would keep the
        // receiver and the query after the screen is gone.
        LocalBroadcastManager.getInstance(application).unregisterReceiver(departmentRepository.receiver)
        super.onCleared()
    }
}
