/*
 * Pairs a step with an optional error; JvmField exposes both as plain Java fields.
 */
package app.procedure

import com.torvifen.cassanova.procedure.statemachine.entity.StepError

data class StepWithError(
        @JvmField val baseStep: BaseStep,
        @JvmField val stepError: StepError?
)
