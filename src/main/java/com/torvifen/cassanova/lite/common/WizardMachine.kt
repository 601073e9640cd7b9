package com.torvifen.cassanova.lite.common

import com.torvifen.cassanova.lite.common.wizard.steps.ActivationStep
import com.torvifen.cassanova.lite.common.wizard.steps.AlroVioConfigurationStep
import com.torvifen.cassanova.lite.common.wizard.steps.PrinterConfigurationStep
import com.torvifen.cassanova.lite.common.wizard.steps.SyncStep
import com.torvifen.cassanova.lite.model.WizardData
import com.torvifen.cassanova.lite.viewmodel.WizardState
import app.billing.ErrorKind
import app.billing.Result
import app.billing.SetupStep
import app.command.Command
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WizardMachine @Inject constructor(
    val activationStep: ActivationStep,
    val syncStep: SyncStep,
    val printerConfigurationStep: PrinterConfigurationStep,
    val alroVioConfigurationStep: AlroVioConfigurationStep
){

    val stateHolder = BehaviorSubject.create<WizardState>()
    val currentState: BehaviorSubject<WizardState> = stateHolder
    val states: Observable<WizardState> = stateHolder

    /** The steps in the order they run. */
    val steps: List<Command> = listOf(activationStep, syncStep, printerConfigurationStep, alroVioConfigurationStep)

    /** The values the wizard page gave; WizardViewModel copies them when a step starts. */
    var wizardData: WizardData? = null

    /** The last step that finished without error. */
    var lastValidCommand: Command? = null

    var submitted: Disposable? = null
    /**
     * Starts at the activation step until start() is called with another command.
     */
    var currentCommand : Command = activationStep

    fun start(command: Command): Single<WizardState> {
        currentCommand = command
        // StepInProgress is published before execute() runs, so observers see the new step first.
        stateHolder.onNext(WizardState.StepInProgress(currentCommand))
        return execution(command)
    }

    /**
     * Runs the step: its success leads to the next step (or Success after the last one), its error
     * to a StepError. The outcome is published only while the step is still the current one.
     */
    fun execution(command: Command): Single<WizardState> =
        command.execute()
            .map<WizardState> {
                val next = steps.indexOf(command) + 1
                if (next in 1 until steps.size) WizardState.StepInProgress(steps[next]) else WizardState.Success
            }
            .onErrorReturn { WizardState.StepError(errorOf(command.request), it.message) }
            .map { state ->
                if (currentCommand == command) {
                    if (state !is WizardState.StepError) lastValidCommand = command
                    if (state is WizardState.StepInProgress) currentCommand = state.currentStep
                    stateHolder.onNext(state)
                }
                state
            }

    /**
     * Runs the activation step, with the page's data set on it, as the current step: observers see
     * it start (the view model submits it, onSubmitState) and end. Gives the activation stored, or
     * the step's error (the progress screen shows it with its Retry).
     */
    fun execute(step: ActivationStep): Single<Result> {
        currentCommand = step
        stateHolder.onNext(WizardState.StepInProgress(step))
        return states.filter { it != WizardState.StepInProgress(step) }.firstOrError().map { state ->
            when (state) {
                is WizardState.StepError -> Result.Error(state.errorCode, state.message)
                WizardState.Failure -> Result.Error(ErrorKind.UNKNOWN_ERROR, null)
                else -> Result.Success(step.activationRepository.activation())
            }
        }
    }

    /** Runs the step that observers have just seen start; a step submitted again replaces it. */
    fun onSubmitState(step: Command) {
        submitted?.dispose()
        submitted = execution(step).subscribe({}, { stateHolder.onNext(WizardState.Failure) })
    }

    /** The wizard goes back to the last step that finished, or to the first one. */
    fun resetToPreviousValidStep() {
        currentCommand = lastValidCommand ?: activationStep
    }

    fun errorOf(step: SetupStep): ErrorKind = when (step) {
        SetupStep.ACTIVATION -> ErrorKind.AUTHENTICATION_FAILED
        SetupStep.SYNC -> ErrorKind.SYNC_FAILED
        SetupStep.PRINTER_CONFIGURATION -> ErrorKind.PRINTER_OPERATION_FAILED
        SetupStep.PAYMENT_DEVICE_CONFIGURATION -> ErrorKind.UNKNOWN_ERROR
    }
}
