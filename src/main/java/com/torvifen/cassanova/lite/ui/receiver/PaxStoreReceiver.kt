/*
 * Answers any broadcast it receives by logging under the PAX_STORE tag and, when a context is
 * present, enqueuing a one-time PaxStoreWorker run.
 */
package com.torvifen.cassanova.lite.ui.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.torvifen.cassanova.lite.ui.worker.PaxStoreWorker
import timber.log.Timber

class PaxStoreReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        Timber.tag("PAX_STORE").d("Broadcast Intent received")
        // With a null context, only the receipt is logged and no work is queued.
        context?.let {
            Timber.tag("PAX_STORE").d("Worker started")
            PaxStoreWorker.enqueueOneTime(it)
        }
    }
}
