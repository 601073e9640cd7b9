/*
 * Exposes the stored printers as a ReactiveQuery that reloads when a printer-change broadcast
 * arrives. A printer is deleted by saving it as not live. The query's receiver is registered with
 * the application-wide LocalBroadcastManager on construction and unregistered in onCleared.
 */
package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.billing.DisposableViewModel
import com.torvifen.cassanova.bl.printer.entity.Printer
import com.torvifen.cassanova.lite.repository.ReactiveQuery
import com.torvifen.cassanova.storage.StorageHandle
import javax.inject.Inject
import io.reactivex.rxjava3.core.Completable
import java.util.Date

class PrintersViewModel @Inject constructor(
    val application: Application,
    val storageHandle: StorageHandle): DisposableViewModel() {

    val printers: ReactiveQuery<List<Printer>> = ReactiveQuery {
        val list = storageHandle.loadAll(Printer::class.java)
        list
    }

    init {
        // Only this action reaches the query's receiver, so only saves that broadcast it refresh
        // the list.
        val filter = IntentFilter("com.torvifen.cassanova.action.PRINTER_CHANGES")
        LocalBroadcastManager.getInstance(application)
            .registerReceiver(printers.receiver, filter)
    }

    override fun onCleared() {
        // The manager is tied to the application, so without this it would keep the receiver and
        // the query alive after the view model is gone.
        LocalBroadcastManager.getInstance(application).unregisterReceiver(printers.receiver)
        super.onCleared()
    }

    /**
     * Deletes the printer: it is kept, marked not live, so the deletion reaches the backend with the next
     * sync; the save's change broadcast reloads the list.
     */
    fun delete(printer: Printer): Completable = Completable.fromAction {
        // The printer is kept and not removed; clearing live is what marks it deleted.
        printer.setLive(false)
        printer.setLastUpdate(Date())
        storageHandle.savePrinter(printer, null, null)
    }
}
