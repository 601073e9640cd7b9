package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.billing.DisposableViewModel
import app.billing.AlroVioInfo
import app.bill.totals.isPaxInstalled
import com.torvifen.cassanova.lite.repository.ReactiveQuery
import com.torvifen.cassanova.storage.StorageHandle
import javax.inject.Inject
import io.reactivex.rxjava3.core.Completable
import java.util.Date
import com.torvifen.cassanova.bl.payment.device.entity.AlroVio

/**
 * Exposes the stored payment devices as a query that is tied to local broadcasts for as long as
 * this view model lives.
 */
class PaymentDevicesViewModel @Inject constructor(
    val application: Application,
    val storageHandle: StorageHandle) : DisposableViewModel() {

    val devices: ReactiveQuery<List<AlroVioInfo>> = ReactiveQuery {
        val items = storageHandle.loadAll(AlroVioInfo::class.java)
        items
    }

    /**
     * With the PAX payment app installed, this device is itself the payment terminal, which the
     * setup configures: the list shows a warning and offers no adding of other devices.
     */
    val showPaxWarning: Boolean get() = application.isPaxInstalled()
    val canAddAlroVio: Boolean get() = !application.isPaxInstalled()

    /**
     * Senders must broadcast this action through LocalBroadcastManager; a system-wide broadcast
     * does not reach this receiver.
     */
    init {
        val filter = IntentFilter(ACTION_PAYMENT_DEVICES_CHANGED)
        LocalBroadcastManager.getInstance(application)
            .registerReceiver(devices.receiver, filter)
    }

    companion object {
        /**
         * Kept public so senders can use the same string instead of repeating it.
         */
        const val ACTION_PAYMENT_DEVICES_CHANGED = "ACTION_PAYMENT_DEVICES_CHANGED"
    }

    /**
     * Pairs with the registration in init. Without it, the receiver keeps this query reachable
     * after the view model is gone.
     */
    override fun onCleared() {
        LocalBroadcastManager.getInstance(application).unregisterReceiver(devices.receiver)
        super.onCleared()
    }

    /**
     * Deletes the payment device: it is kept, marked not live, so the deletion reaches the backend with the next
     * sync; the save's change broadcast reloads the list.
     */
    fun delete(alroVio: AlroVio): Completable = Completable.fromAction {
        alroVio.setClock(null)
        alroVio.setLive(false)
        alroVio.setLastUpdate(Date())
        storageHandle.saveAlroVio(alroVio)
        LocalBroadcastManager.getInstance(application).sendBroadcast(Intent(ACTION_PAYMENT_DEVICES_CHANGED))
    }
}
