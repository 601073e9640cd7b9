/*
 * Disposable that pairs a service with one ScheduledTask. dispose passes that task to
 * removeCallbacks on the service's handler field, and both references are fixed at construction.
 */
package miridor;

import async.Disposable;
import async.ScheduledTask;

public final class HandlerDisposable implements Disposable {
    public final ReconciliationTaxService handler;

    public final ScheduledTask task;

    public HandlerDisposable(ReconciliationTaxService reconciliationTaxService, ScheduledTask task) {
        this.handler = reconciliationTaxService;
        this.task = task;
    }

    @Override
    public final void dispose() {
        this.handler.handler.removeCallbacks(this.task);
    }
}
