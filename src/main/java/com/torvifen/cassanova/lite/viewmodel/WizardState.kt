/*
 * Wizard progress: a running step's command, success, a step error with its kind and message, or
 * failure.
 */
package com.torvifen.cassanova.lite.viewmodel

import app.billing.ErrorKind
import app.command.Command

sealed class WizardState {
    data class StepInProgress(val currentStep: Command) : WizardState()
    data object Success : WizardState()
    data class StepError(val errorCode: ErrorKind, val message: String?) : WizardState()
    data object Failure : WizardState()
}
