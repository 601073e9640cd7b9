/*
 * Keeps a ReactiveQuery over all stored customers, sorted by CustomerComparator, and registers the
 * query's receiver for the CUSTOMER_CHANGES sync event filter. Registration happens in init and is
 * undone in onCleared, so it lasts exactly as long as the view model.
 */
package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.billing.DisposableViewModel
import com.torvifen.cassanova.bl.customer.entity.Customer
import com.torvifen.cassanova.lite.repository.ReactiveQuery
import com.torvifen.cassanova.storage.StorageHandle
import java.util.Locale
import javax.inject.Inject
import app.support.createSyncEventFilter

class CustomersViewModel @Inject constructor(
    val application: Application,
    val storageHandle: StorageHandle,
) : DisposableViewModel() {

    val customersQuery = ReactiveQuery(this::storageCustomers)

    init {
        val intentFilter = createSyncEventFilter("com.torvifen.cassanova.action.CUSTOMER_CHANGES")
        LocalBroadcastManager.getInstance(application).registerReceiver(customersQuery.receiver,intentFilter)
    }

    private fun storageCustomers() = storageHandle.customerDAO().getAllCustomers()
        .let { list -> list.sortedWith(CustomerComparator()) }

    /**
     * Orders by name, or by email when the name is null, lowercased under Locale.ROOT;
     * compareValues puts a customer with neither before all others.
     */
    class CustomerComparator : Comparator<Customer> {
        override fun compare(o1: Customer, o2: Customer): Int =
            compareValues(
                (o1.name ?: o1.email)?.lowercase(Locale.ROOT),
                (o2.name ?: o2.email)?.lowercase(Locale.ROOT)
            )
    }

    override fun onCleared() {
        LocalBroadcastManager.getInstance(application).unregisterReceiver(customersQuery.receiver)
        super.onCleared()
    }

}
