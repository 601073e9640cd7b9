/*
 * Hands a payment result to the invoice machine's current step when call() runs. The step is first
 * passed through StepUnwrapper.unwrap, and the result is delivered via accept only if what comes
 * back is a SubProcedure. With no procedure, no step, or another step type, the result is dropped.
 */
package app.payment2;

import com.torvifen.cassanova.bl.payment.device.entity.AlroVioResult;
import com.torvifen.cassanova.lite.common.InvoiceProcedureMachine;

import java.util.concurrent.Callable;

import app.procedure.BaseProcedure;
import app.procedure.BaseStep;
import app.procedure.StepUnwrapper;
import app.payment.procedure.SubProcedure;

public final class PaymentResultDelivery implements Callable {
    public final InvoiceProcedureMachine invoiceMachine;
    public final AlroVioResult paymentResult;

    public PaymentResultDelivery(InvoiceProcedureMachine invoiceProcedureMachine, AlroVioResult alroVioResult) {
        this.invoiceMachine = invoiceProcedureMachine;
        this.paymentResult = alroVioResult;
    }

    @Override
    public final Object call() {
        BaseProcedure baseProcedure = this.invoiceMachine.getCurrentProcedure();
        SubProcedure subProcedure = null;
        BaseStep currentStep;
        BaseStep step;
        if (baseProcedure != null && (currentStep = baseProcedure.getCurrentStepOrNull()) != null) {
            // The unwrapped step, not the raw current one, is what must be a SubProcedure for
            // delivery to happen.
            step = StepUnwrapper.unwrap(currentStep);
        } else {
            step = null;
        }
        if (step instanceof SubProcedure) {
            subProcedure = (SubProcedure) step;
        }
        if (subProcedure != null) {
            subProcedure.accept(this.paymentResult);
        }
        return kotlin.Unit.INSTANCE;
    }
}
