package com.torvifen.cassanova.lite.ui.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.torvifen.cassanova.lite.ui.worker.PaxStoreWorker
import logging2.Logger

class PaxStoreReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        Logger.tag("PAX_STORE").log("Broadcast Intent received")
        // The intent's contents are ignored. With a null context, the broadcast is only logged and
        // no worker is enqueued.
        context?.let {
            Logger.tag("PAX_STORE").log("Worker started")
            PaxStoreWorker.enqueueOneTime(it)
        }
    }
}
