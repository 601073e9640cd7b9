/*
 * Keeps the stored organizations as a ReactiveQuery tied to the organization-changes sync
 * broadcast. Its receiver is registered when the model is built and unregistered in onCleared,
 * before the base class clears its own state.
 */
package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.billing.DisposableViewModel
import app.support.createSyncEventFilter
import com.torvifen.cassanova.bl.organization.entity.Organization
import com.torvifen.cassanova.lite.repository.ReactiveQuery
import com.torvifen.cassanova.storage.StorageHandle
import javax.inject.Inject

class OrganizationsViewModel @Inject constructor(
    val application: Application,
    val storageHandle: StorageHandle,
) : DisposableViewModel() {

    /**
     * Reloads whenever an ORGANIZATION_CHANGES sync event reaches its receiver, which is
     * registered in init and removed in onCleared.
     */
    val organizations: ReactiveQuery<List<Organization>> = ReactiveQuery(this::storageOrganizations)

    init {
        val intentFilter = createSyncEventFilter("com.torvifen.cassanova.action.ORGANIZATION_CHANGES")
        LocalBroadcastManager.getInstance(application).registerReceiver(organizations.receiver, intentFilter)
    }

    /**
     * Reads every organization through the injected StorageHandle's DAO; no filter or order is
     * applied here.
     */
    private fun storageOrganizations() = storageHandle.organizationDAO().getAll()

    override fun onCleared() {
        // Without this, the app-wide broadcast manager would keep the receiver, and the query with
        // it, after the model is cleared.
        LocalBroadcastManager.getInstance(application).unregisterReceiver(organizations.receiver)
        super.onCleared()
    }
}
