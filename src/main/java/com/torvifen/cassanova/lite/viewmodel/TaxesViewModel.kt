package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.billing.DisposableViewModel
import com.torvifen.cassanova.bl.items.entity.Tax
import com.torvifen.cassanova.lite.repository.ReactiveQuery
import com.torvifen.cassanova.storage.StorageHandle
import javax.inject.Inject
import io.reactivex.rxjava3.core.Completable

class TaxesViewModel @Inject constructor(
    val application: Application,
    val storageHandle: StorageHandle): DisposableViewModel() {

    /**
     * The query reloads every stored Tax; an empty store gives an empty list.
     */
    val taxes: ReactiveQuery<List<Tax>> = ReactiveQuery {
        val result = storageHandle.loadAll(Tax::class.java)
        return@ReactiveQuery result
    }

    init {
        // Senders must broadcast exactly this string through LocalBroadcastManager, or the
        // receiver is never triggered.
        val filter = IntentFilter("com.torvifen.cassanova.action.TAX_CHANGES")
        LocalBroadcastManager.getInstance(application)
            .registerReceiver(taxes.receiver, filter)
    }

    /**
     * Pairs with the registration in init, so the receiver does not outlive this view model.
     */
    override fun onCleared() {
        LocalBroadcastManager.getInstance(application).unregisterReceiver(taxes.receiver)
        super.onCleared()
    }

    /**
     * Deletes the tax: it is kept, marked not live, so the deletion reaches the backend with the next
     * sync; the save's change broadcast reloads the list.
     */
    fun delete(tax: Tax): Completable = Completable.fromAction {
        tax.setLive(false)
        storageHandle.saveTax(tax)
    }
}
