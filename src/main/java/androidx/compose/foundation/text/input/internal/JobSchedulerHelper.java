/*
 * Returns a scheduler scoped to one fixed namespace string, keeping those jobs separate from the
 * default namespace.
 */
package androidx.compose.foundation.text.input.internal;

import android.app.job.JobScheduler;

public final class JobSchedulerHelper {
    public static JobScheduler getNamespacedScheduler(JobScheduler jobScheduler) {
        return jobScheduler.forNamespace("androidx.work.systemjobscheduler");
    }
}
