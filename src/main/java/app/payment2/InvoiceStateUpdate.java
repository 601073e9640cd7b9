/*
 * Forwards a transaction result to the invoice machine's current step when call() runs, but only
 * if that step is a PaxPayDeskStep. In every other case, including no current procedure or no
 * current step, the result is dropped and nothing happens.
 */
package app.payment2;

import com.torvifen.cassanova.lite.common.InvoiceProcedureMachine;

import java.util.concurrent.Callable;

import app.procedure.BaseProcedure;
import app.procedure.BaseStep;
import app.procedure.PaxPayDeskStep;

public final class InvoiceStateUpdate implements Callable {
    public final InvoiceProcedureMachine invoiceMachine;
    public final PaxPayDeskStep.TransactionResult stateUpdate;

    public InvoiceStateUpdate(InvoiceProcedureMachine invoiceProcedureMachine, PaxPayDeskStep.TransactionResult transactionResult) {
        this.invoiceMachine = invoiceProcedureMachine;
        this.stateUpdate = transactionResult;
    }

    @Override
    public final Object call() throws Exception {
        BaseProcedure baseProcedure = this.invoiceMachine.getCurrentProcedure();
        PaxPayDeskStep paxPayDeskStep;
        BaseStep currentStepOrNull = baseProcedure != null ? baseProcedure.getCurrentStepOrNull() : null;
        // A step of any other type is treated like no step, so the cast below never fails.
        if (!(currentStepOrNull instanceof PaxPayDeskStep)) {
            currentStepOrNull = null;
        }
        paxPayDeskStep = (PaxPayDeskStep) currentStepOrNull;
        if (paxPayDeskStep != null) {
            paxPayDeskStep.handleTransactionResult(this.stateUpdate);
        }
        return kotlin.Unit.INSTANCE;
    }
}
