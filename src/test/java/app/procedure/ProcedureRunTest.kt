/*
 * Runs a two-step payment procedure with test steps whose background work simply returns a set
 * outcome, and checks the listener events and the final state. TakePayment reports start, hands
 * itself to StepNavigator, and on the result on the main thread either moves to its next step or
 * reports its error. The run helper chains a succeeding cash step to a card step with a given
 * outcome, resumes the procedure, and polls the main looper until the recorder logs an end or a
 * failure.
 */
package app.procedure

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.torvifen.cassanova.bl.bill.entity.impl.BillImpl
import com.torvifen.cassanova.procedure.statemachine.entity.StepError
import com.torvifen.cassanova.procedure.statemachine.entity.impl.StepErrorImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A payment procedure running its steps: each step does its work through StepNavigator, and the
 * procedure moves on, fails or ends, telling its listeners (BaseProcedureController's events).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProcedureRunTest {

    /** Takes a payment in the background; its outcome is null (paid) or the terminal's error. */
    class TakePayment(procedure: BaseProcedure, context: Context, private val name: String,
                      private val outcome: StepError?, private val then: BaseStep?)
        : BaseStep(procedure, context), StepCallback {
        override fun getStepName() = name
        override fun getNext() = then
        /**
         * start() is called before the work is handed to StepNavigator, so the start event is
         * always logged before that step's finish or failure.
         */
        override fun reset() {
            super.reset()
            start()
            StepNavigator.execute(this)
        }
        /**
         * The step's work returns the outcome passed in: null stands for paid, anything else for
         * the error.
         */
        override fun execute(): Any? = outcome
        /**
         * A null result moves on to the next step, which may itself be null. Any other result
         * fails the step with that error.
         */
        override fun onStepResult(result: Any?) {
            val error = result as StepError?
            if (error == null) dispatchNext(next) else dispatchError(error)
        }
    }

    /**
     * Records each listener callback with the step's name so one list shows the order and outcome
     * of the whole run.
     */
    class Recorder : StepListener {
        val events = mutableListOf<String>()
        override fun onStepStart(step: BaseStep) { events += "start ${step.stepName}" }
        override fun onStepInput(step: BaseStep, extras: Bundle?) { events += "input ${step.stepName}" }
        override fun onStepFailure(step: BaseStep, error: StepError?) { events += "failure ${step.stepName} ${error?.message}" }
        override fun onStepWarning(step: BaseStep, error: StepErrorImpl?) { events += "warning ${step.stepName}" }
        override fun onStepFinish(step: BaseStep) { events += "finish ${step.stepName}" }
        override fun onFinish() { events += "end" }
        override fun onCancel() { events += "cancel" }
    }

    private fun run(secondOutcome: StepError?): Pair<BaseProcedure, Recorder> {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val procedure = object : BillProcedure(context, BillImpl()) {
            // Cash always succeeds and its next is the card step, whose outcome comes from the
            // caller and whose next is null, so the card step is last.
            override fun createInitialStep(): BaseStep =
                TakePayment(this, context, "cash", null, TakePayment(this, context, "card", secondOutcome, null))
        }
        val recorder = Recorder()
        procedure.listeners.add(recorder)
        // resume starts the initial cash step, whose reset sets the chain going.
        procedure.resume()
        // The steps' work runs off the main thread and reports back on it: waited for (60 s at
        // most) until the procedure has ended or failed.
        for (i in 0 until 6000) {
            shadowOf(Looper.getMainLooper()).idle()
            val last = recorder.events.lastOrNull()
            // Both ways a run can stop end the wait, and a success is not mistaken for a hang.
            if (last == "end" || last?.startsWith("failure") == true) break
            Thread.sleep(10)
        }
        // One more idle runs anything posted after the last logged event, before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
        return procedure to recorder
    }

    @Test
    fun stepsRunInTurnAndTheProcedureEnds() {
        val (procedure, recorder) = run(null)
        // No input or warning events occur. Each step starts and finishes in turn, and the
        // procedure ends after the last.
        assertEquals(listOf("start cash", "finish cash", "start card", "finish card", "end"), recorder.events)
        // The procedure still points at the card step after it ends, now in FINISH.
        assertEquals(StepState.FINISH, procedure.mCurrentStep.state)
        // Both steps were kept, in run order.
        assertEquals(listOf("cash", "card"), procedure.pendingListeners.map { it.stepName })
    }

    @Test
    fun aFailingStepStopsTheProcedureWithItsError() {
        val declined = StepErrorImpl().apply { message = "declined" }
        val (procedure, recorder) = run(declined)
        // The card step's failure ends the run: no finish for it and no end for the procedure.
        assertEquals(listOf("start cash", "finish cash", "start card", "failure card declined"), recorder.events)
        assertEquals(StepState.FAILED, procedure.mCurrentStep.state)
        // The procedure keeps the very error object the step returned, not a copy.
        assertSame(declined, procedure.stepError)
    }
}
