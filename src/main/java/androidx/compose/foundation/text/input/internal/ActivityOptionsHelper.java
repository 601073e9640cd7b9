/*
 * Static forwarders to platform calls: an empty no-op, and a setter for the pending-intent
 * background activity start mode.
 */
package androidx.compose.foundation.text.input.internal;

import android.app.ActivityOptions;

public final class ActivityOptionsHelper {
    public static void doNothing() {}

    public static void setBackgroundStartMode(ActivityOptions activityOptions, int mode) {
        activityOptions.setPendingIntentBackgroundActivityStartMode(mode);
    }
}
