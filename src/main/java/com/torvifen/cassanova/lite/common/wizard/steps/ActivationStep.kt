package com.torvifen.cassanova.lite.common.wizard.steps

import app.callbacks.FlowSchedulers

import app.billing.SetupStep

import app.command.Command

import reactive.ExecutionSingle
import reactive.QueryExecutor
import reactive.ReactiveCallback
import reactive.ZipSingle

import api.CassanovaService

import com.torvifen.cassanova.lite.repository.ActivationRepository
import com.torvifen.cassanova.manager.AuthenticationManager

import javax.inject.Inject

class ActivationStep @Inject constructor(
    val authenticationManager: AuthenticationManager,
    val activationRepository: ActivationRepository,
    val backendService: CassanovaService
) : Command {

    override fun getRequest(): SetupStep = SetupStep.ACTIVATION
    var currentCode: String = ""
    var currentName: String = ""
    var timestamp: Long = 0

    override fun execute(): ReactiveCallback<Unit> {
        // The flag is set inside the deferred block, so it changes only when the returned callback
        // is subscribed, not when execute is called.
        val activation = ExecutionSingle {
            authenticationManager.isActiveInstance = true
            Unit
        }
        val tracked = ZipSingle(activation) { activationRepository.sendTrack(-2) }
        // Completes with Unit once activation and tracking are done
        val result = QueryExecutor(tracked) { Unit }
        // Activation and tracking both run on the io scheduler, off the caller's thread.
        return result.subscribeOn(FlowSchedulers.io())
    }
}
