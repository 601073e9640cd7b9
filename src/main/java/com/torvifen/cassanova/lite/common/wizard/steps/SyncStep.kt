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
        // sync() records the status itself (a failed sync still updates the last sync end) and
        // throws a SyncException when the sync fails, which fails the step.
        val sync = Single.fromCallable {
            syncRepository.sync()
        }
        val checked = sync.map { Unit }
        // The sync runs on the io scheduler once subscribed.
        return checked.subscribeOn(FlowSchedulers.io())
    }

}
