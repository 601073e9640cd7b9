package com.torvifen.cassanova.lite.common.wizard.steps

import app.callbacks.FlowSchedulers

import app.billing.SetupStep

import app.command.Command

import app.payment2.ActivationTask

import either.Either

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
    /** The wizard page's token, licence and company, set before the step runs (WizardProgressFragment). */
    var token: String = ""
    var idLicense: Long = 0
    var companyId: String = ""

    override fun execute(): Single<Unit> {
        // The flag is set inside the deferred block, so it changes only when the returned callback
        // is subscribed, not when execute is called.
        val activation = Single.fromCallable {
            // The page's token and company name the account, which signs in; the device is then
            // activated on the page's licence for its sales point (ActivationTask). The backend's
            // refusal, or the activation's error, fails the step.
            val credentials = backendService.createCredentials(token, companyId)
            authenticationManager.saveCredentials(backendService.authenticate(credentials).token, credentials.account, credentials.password)
            val license = backendService.getLicense(idLicense)
            (ActivationTask(activationRepository, license.salesPoint, license, 1).call() as Either<*, *>).right.ifPresent { throw IllegalStateException(it.toString()) }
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
