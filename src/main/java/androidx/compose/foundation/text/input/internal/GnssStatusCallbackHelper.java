/*
 * Calls a GNSS measurements callback's status-change method directly with the status code the
 * caller supplies.
 */
package androidx.compose.foundation.text.input.internal;

import android.location.GnssMeasurementsEvent;

public final class GnssStatusCallbackHelper {

    public static void notifyStatusChanged(GnssMeasurementsEvent.Callback callback, int status) {
        callback.onStatusChanged(status);
    }
}
