@file:JvmName("StepUnwrapper")

package app.procedure

/**
 * Follows nested sub-procedures down to the step that runs: a SubProcedureStep stands for the
 * current step of its inner procedure.
 */
fun BaseStep.unwrap(): BaseStep =
    if (this is SubProcedureStep<*>) innerProcedure.getCurrentStepOrNull()?.unwrap() ?: this else this
