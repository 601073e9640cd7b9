package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.billing.BaseViewModel
import com.torvifen.cassanova.lite.repository.ReactiveQuery
import com.torvifen.cassanova.manager.CurrencyManager
import com.torvifen.cassanova.storage.StorageHandle
import javax.inject.Inject
import app.support.createSyncEventFilter
import useractions.UserActionHolder

class DepartmentViewModel @Inject constructor(
    val storageHandle: StorageHandle,
    application: Application,
    val currencyManager: CurrencyManager
) : BaseViewModel(application) {

    val departmentSubject = UserActionHolder()

    /**
     * Tax labels are reloaded on TAX_CHANGES sync events; the receiver is unregistered in
     * onCleared through getApplication().
     */
    val taxQuery = ReactiveQuery(this::loadTax)

    init {
        val intentFilter = createSyncEventFilter("com.torvifen.cassanova.action.TAX_CHANGES")
        LocalBroadcastManager.getInstance(application).registerReceiver(taxQuery.receiver,intentFilter)
    }

    /**
     * Returns every tax label in the order the DAO gives, with no sorting applied.
     */
    private fun loadTax() = storageHandle.taxDAO().taxLabelGetAll()

    override fun onCleared() {
        LocalBroadcastManager.getInstance(getApplication()).unregisterReceiver(taxQuery.receiver)
        super.onCleared()
    }
}
