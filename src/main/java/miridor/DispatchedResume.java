/*
 * Runnable wrapper whose run calls resumeOnDispatcher on the stored DeleteClickListener, passing
 * the stored ReconciliationTaxService and Unit.INSTANCE as the value. Both fields are fixed at
 * construction.
 */
package miridor;

import async.DeleteClickListener;

import kotlin.Unit;

public final class DispatchedResume implements Runnable {
    public final DeleteClickListener continuation;

    public final ReconciliationTaxService handler;

    public DispatchedResume(DeleteClickListener deleteClickListener, ReconciliationTaxService reconciliationTaxService) {
        this.continuation = deleteClickListener;
        this.handler = reconciliationTaxService;
    }

    @Override
    public final void run() {
        this.continuation.resumeOnDispatcher(this.handler, Unit.INSTANCE);
    }
}
