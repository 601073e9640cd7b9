/*
 * Base for one step of a BaseProcedure state machine, bound at construction to the machine, an
 * Android Context and the machine's bill. Subclasses give a name and the next step, and hand
 * control back through dispatchNext and dispatchError, which call changeStep and failWith. By
 * default, entering a step starts it at once.
 */
package app.procedure;

import android.content.Context;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.procedure.statemachine.entity.StepError;


public abstract class BaseStep {

    public final BaseProcedure stateMachine;
    public final Context context;
    public final Bill bill;
    public Boolean started = false;
    public StepState state;

    public BaseStep(BaseProcedure stateMachine, Context context) {
        this.stateMachine = stateMachine;
        this.state = StepState.IDLE;
        this.context = context;
        // The bill is read from the machine here, so stateMachine.bill must be set before any step
        // is built.
        bill = stateMachine.bill;
    }

    public void onEnter(BaseStep previousStep) {
        start();
    }

    public void onIdle() { }

    public abstract String getStepName();

    public abstract BaseStep getNext();

    public final void dispatchNext(BaseStep next) {
        stateMachine.changeStep(next);
    }

    public final void dispatchError(StepError error) {
        stateMachine.failWith(error);
    }

    // marks the current step as running, registers it once and notifies the listeners
    public final void start() {
        started = true;
        // This acts on the machine's current step, not necessarily on this instance.
        this.stateMachine.mCurrentStep.state = StepState.RUNNING;
        // The contains check keeps pendingListeners free of duplicates when start runs more than
        // once.
        if (!stateMachine.pendingListeners.contains(stateMachine.mCurrentStep))
            stateMachine.pendingListeners.add(stateMachine.mCurrentStep);
        for (StepListener listener : stateMachine.listeners)
            listener.onStepStart(this.stateMachine.mCurrentStep);
    }

    public void stop() {
        this.reset();
    }

    public void reset() {
        this.started = false;
    }

}
