package com.torvifen.cassanova.lite.common.wizard.steps

import app.billing.SetupStep

import app.callbacks.FlowSchedulers

import app.command.Command

import io.reactivex.rxjava3.core.Single

import com.torvifen.cassanova.sync.bl.SyncStatusManager
import com.torvifen.cassanova.sync.repository.SyncRepository

import javax.inject.Inject

class SyncStep @Inject constructor(val syncRepository: SyncRepository,
    val syncStatusManager: SyncStatusManager
) : Command {

    override fun getRequest(): SetupStep = SetupStep.SYNC

    override fun execute(): Single<Unit> {
        val sync = Single.fromCallable {
            val res = syncRepository.syncIn()
            // The status is recorded before the exception check, so a failed sync still updates
            // the last sync end.
            syncStatusManager.setLastSyncEnd(res.status)
            res
        }
        // A sync that reports an exception fails the step
        val checked = sync.map { res ->
            res.exception?.let { throw it }
            Unit
        }
        // The sync runs on the io scheduler once subscribed.
        return checked.subscribeOn(FlowSchedulers.io())
    }

}
