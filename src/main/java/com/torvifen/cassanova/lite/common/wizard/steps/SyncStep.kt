package com.torvifen.cassanova.lite.common.wizard.steps

import app.billing.SetupStep

import app.callbacks.FlowSchedulers

import app.command.Command

import reactive.ExecutionSingle
import reactive.QueryExecutor
import reactive.ReactiveCallback

import com.torvifen.cassanova.sync.bl.SyncStatusManager
import com.torvifen.cassanova.sync.repository.SyncRepository

import javax.inject.Inject

class SyncStep @Inject constructor(val syncRepository: SyncRepository,
    val syncStatusManager: SyncStatusManager
) : Command {

    override fun getRequest(): SetupStep = SetupStep.SYNC

    override fun execute(): ReactiveCallback<Unit> {
        val sync = ExecutionSingle {
            val res = syncRepository.syncIn()
            // The status is recorded before the exception check, so a failed sync still updates
            // the last sync end.
            syncStatusManager.setLastSyncEnd(res.status)
            res
        }
        // A sync that reports an exception fails the step
        val checked = QueryExecutor(sync) { res ->
            res.exception?.let { throw it }
            Unit
        }
        // The sync runs on the io scheduler once subscribed.
        return checked.subscribeOn(FlowSchedulers.io())
    }

}
