package com.torvifen.cassanova.lite.common

import com.torvifen.cassanova.lite.common.wizard.steps.ActivationStep
import com.torvifen.cassanova.lite.common.wizard.steps.AlroVioConfigurationStep
import com.torvifen.cassanova.lite.common.wizard.steps.PrinterConfigurationStep
import com.torvifen.cassanova.lite.common.wizard.steps.SyncStep
import com.torvifen.cassanova.lite.viewmodel.WizardState
import app.command.Command
import flow.ExecutionFlow
import javax.inject.Inject
import javax.inject.Singleton
import state.StateHolder

@Singleton
class WizardMachine @Inject constructor(
    val activationStep: ActivationStep,
    val syncStep: SyncStep,
    val printerConfigurationStep: PrinterConfigurationStep,
    val alroVioConfigurationStep: AlroVioConfigurationStep
){

    val stateHolder = StateHolder<WizardState>()
    val currentState: StateHolder<WizardState> = stateHolder
    /**
     * Starts at the activation step until start() is called with another command.
     */
    var currentCommand : Command = activationStep

    fun start(command: Command): ExecutionFlow<WizardState> {
        currentCommand = command
        // StepInProgress is published before execute() runs, so observers see the new step first.
        stateHolder.update(WizardState.StepInProgress(currentCommand))
        return ExecutionFlow(command.execute()) { state ->
            if (currentCommand == command) {
                stateHolder.update(state)
            }
            state
        }
    }
}
