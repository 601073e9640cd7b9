/*
 * Performs one of two actions chosen by kind, casting the untyped target and argument to match.
 * Kind 0 wraps a bill in a BillModel, using the credit note view model's application and currency
 * manager. Any other kind delivers a payment transaction result to the receipt procedure machine's
 * current step. Both return a value, so callers can run either one as a Callable.
 */
package app.billing;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.lite.common.ReceiptProcedureMachine;
import com.torvifen.cassanova.lite.viewmodel.CreditNoteViewModel;

import app.payment2.BaseProcedureController;
import app.payment2.BillModel;
import app.procedure.BaseProcedure;
import app.procedure.BaseStep;
import app.procedure.PaxPayDeskStep;
import coroutines.UnitValue;
import app.service.ServiceException;
import java.util.concurrent.Callable;

public final class ReceiptProcessCallable implements Callable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ReceiptProcessCallable(final int kind, final Object target, final Object argument) {
        this.kind=kind;
        this.target=target;
        this.argument=argument;
    }

    @Override
    public final Object call() throws ServiceException {
        switch (kind) {
            case 0:
                {
                    final CreditNoteViewModel viewModel = (CreditNoteViewModel)target;
                    final Bill bill = (Bill)argument;
                    return new BillModel(viewModel.getApplication(), viewModel.getCurrencyManager(), bill);
                }
            default:
                {
                    // Other kinds need a ReceiptProcedureMachine target and a TransactionResult
                    // argument; anything else throws ClassCastException.
                    final BaseProcedureController machine = (ReceiptProcedureMachine)target;
                    final PaxPayDeskStep.TransactionResult result = (PaxPayDeskStep.TransactionResult)argument;
                    final BaseProcedure procedure = machine.getCurrentProcedure();
                    PaxPayDeskStep step = null;
                    final BaseStep currentStep;
                    if (procedure != null) {
                        currentStep = procedure.getCurrentStepOrNull();
                    } else {
                        currentStep = null;
                    }
                    // The result is delivered only when a procedure is running and its current
                    // step is a PaxPayDeskStep. Otherwise it is dropped, and UnitValue is still
                    // returned.
                    if (currentStep instanceof PaxPayDeskStep) {
                        step = (PaxPayDeskStep) currentStep;
                    }
                    if (step!=null) {
                        step.handleTransactionResult(result);
                    }
                    return UnitValue.INSTANCE;
                }
        }
    }
}
