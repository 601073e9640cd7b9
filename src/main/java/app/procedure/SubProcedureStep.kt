/*
 * Runs an inner bill procedure as one step of an outer one and relays the inner events. Finishing
 * moves the outer procedure on, failures and warnings go to the state machine, and inputs save its
 * state. Cancelling turns to receipts once before clearing the step.
 */
package app.procedure

import android.content.Context
import android.os.Bundle
import com.torvifen.cassanova.procedure.statemachine.entity.StepError
import com.torvifen.cassanova.procedure.statemachine.entity.impl.StepErrorImpl

abstract class SubProcedureStep<T : BillProcedure>(outerProcedure: BaseProcedure, context: Context)
    : BaseStep(outerProcedure, context), StepListener {

    lateinit var innerProcedure: T

    override fun reset() {
        this.started = false
        // A new inner procedure is created on every reset; the contains check stops this step
        // being registered twice.
        val p = createInnerProcedure()
        if (!p.listeners.contains(this)) {
            p.listeners.add(this)
        }

        innerProcedure = p
    }

    abstract fun createInnerProcedure(): T

    override fun stop() {
        innerProcedure.getCurrentStepOrNull()?.stop()
    }

    override fun onStepStart(step: BaseStep) {

    }

    final override fun onStepFinish(step: BaseStep) {

    }

    override fun onFinish() {
        dispatchNext(next)
    }

    override fun onStepFailure(step: BaseStep, e: StepError) {
        stateMachine.failWith(e)
    }

    final override fun onStepInput(step: BaseStep, bundle: Bundle?) {
        stateMachine.saveState(bundle)
    }

    final override fun onStepWarning(step: BaseStep, error: StepErrorImpl) {
        stateMachine.notifyStepError(error)
    }

    final override fun onCancel() {
        // On the first abort the outer procedure moves on to the receipts step
        if (!stateMachine.aborted) {
            stateMachine.aborted = true
            stateMachine.changeStep(ReceiptsStep(stateMachine, stateMachine.mContext))
        } else {
            // A second cancel clears the current step instead of going to receipts again.
            stateMachine.changeStep(null)
        }
    }
}
