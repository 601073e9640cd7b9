package com.torvifen.cassanova.lite.common.wizard.steps

import app.callbacks.FlowSchedulers

import app.billing.SetupStep

import app.command.Command

import io.reactivex.rxjava3.core.Single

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

    override fun execute(): Single<Unit> {
        // The flag is set inside the deferred block, so it changes only when the returned callback
        // is subscribed, not when execute is called.
        val activation = Single.fromCallable {
            authenticationManager.isActiveInstance = true
            Unit
        }
        val tracked = activation.map { activationRepository.sendTrack(-2) }
        // Completes with Unit once activation and tracking are done
        val result = tracked.map { Unit }
        // Activation and tracking both run on the io scheduler, off the caller's thread.
        return result.subscribeOn(FlowSchedulers.io())
    }
}
