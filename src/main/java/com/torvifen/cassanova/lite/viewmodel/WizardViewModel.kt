package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import app.billing.BaseViewModel
import app.billing.ErrorKind
import com.torvifen.cassanova.lite.common.WizardMachine
import com.torvifen.cassanova.bl.service.entity.Activation
import com.torvifen.cassanova.lite.model.WizardData
import com.torvifen.cassanova.lite.repository.ActivationRepository
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.core.Single
import app.billing.ViewModelDataTask
import app.billing.WizardLayoutSaver
import app.billing.WizardStepAction
import app.billing.Result
import app.printing.PrintTask
import model.PrinterModel
import java.util.concurrent.Callable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject
import tracker.ExceptionTracker

class WizardViewModel @Inject constructor(
    application: Application,
    val exceptionTracker: ExceptionTracker,
    val activationRepository: ActivationRepository,
    val wizardMachine: WizardMachine
) : BaseViewModel(application) {

    var wizardData : WizardData? = null

    val stepSubject = BehaviorSubject.create<WizardState>()
    val stepStates: BehaviorSubject<WizardState> = stepSubject

    init {
        // The second callback pushes only Failure, so error details never reach stepStates.
        disposables.add(wizardMachine.states.subscribe(::afterStateChanged, { stepSubject.onNext(WizardState.Failure) }, Functions.EMPTY_ACTION))
    }

    private fun afterStateChanged(state : WizardState) {
        return when(state) {
            WizardState.Success -> {
                stepSubject.onNext(WizardState.Success)
            }
            is WizardState.StepInProgress -> {
                // Copied before observers are notified, so they read the data for this step.
                wizardData = wizardMachine.wizardData
                stepSubject.onNext(state)
                // The step is submitted only after observers have seen it start.
                wizardMachine.onSubmitState(state.currentStep)
            }
            WizardState.Failure -> {
                stepSubject.onNext(WizardState.Failure)
            }
            else -> {
                // The cast holds because StepError is the only WizardState subtype not matched
                // above.
                val error = state as WizardState.StepError

                when (error.errorCode) {
                    // Only login errors roll the machine back to the last valid step and get
                    // logged; other errors are just forwarded.
                    ErrorKind.AUTHENTICATION_FAILED -> {
                        wizardMachine.resetToPreviousValidStep()
                        exceptionTracker.logEvent("WizardViewModel", "ERROR: ${error.message}", null)
                        stepSubject.onNext(state)
                    }
                    else -> {
                        stepSubject.onNext(state)
                    }
                }
                // This when is the function's return value, so every branch must give Unit.
                Unit
            }
        }
    }

    /** The device as the wizard page registers it (ViewModelDataTask kind 2). */
    fun getDeviceDetails(): Single<Any> = Single.fromCallable(ViewModelDataTask(this, 2) as Callable<Any>)

    /** Asks the printer of that model at that address for its serial number (PrintTask mode 1). */
    fun printerSerialNumber(model: PrinterModel, printerIp: String): Single<Any> =
        Single.fromCallable(PrintTask(model, this, printerIp, 1))

    /**
     * The wizard page's final data, kept for the setup (WizardLayoutSaver kind 0), which the
     * progress screen activates the device with. Emits the page's login token and the name of the
     * account the device is activated for, which the page signs in with.
     */
    fun saveWizard(data: WizardData): Single<Pair<String, String>> =
        Single.fromCallable(WizardLayoutSaver(0, this, data))
            .map {
                // The machine holds the data for its steps; this view model copies it back when a
                // step starts.
                wizardMachine.wizardData = data
                Pair(data.token, activationRepository.activation()?.account?.name ?: "")
            }

    /** The wizard page's data (saveWizard), which the progress screen activates the device with. */
    val data: WizardData? get() = wizardData

    /** The activation that the activation step stored; it is logged, as the step's errors are. */
    fun onActivated(activation: Any): Activation {
        exceptionTracker.logEvent("WizardViewModel", "ACTIVATED: licence ${(activation as Activation).licenseId}", null)
        return activation
    }

    /** The activation step is the last finished one, which a later step's error goes back to. */
    fun onStepCompleted(activation: Activation): Activation {
        wizardMachine.lastValidCommand = wizardMachine.activationStep
        return activation
    }

    /**
     * The page's part of the setup is done: it goes on from the printer step with the page's
     * printer (WizardStepAction kind 0; the machine's StepInProgress makes this view model submit
     * the step).
     */
    fun onWizardCompleted(data: WizardData, activation: Activation) {
        WizardStepAction<Any>(0, this, data).invoke(Result.Success(activation))
    }

    /** Runs the machine's current step again (the progress screen's retry). */
    fun retryStep() {
        wizardMachine.currentState.onNext(WizardState.StepInProgress(wizardMachine.currentCommand))
    }
}
