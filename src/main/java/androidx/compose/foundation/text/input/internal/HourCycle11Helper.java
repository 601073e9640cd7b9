/*
 * Returns the declaration position of the 11-hour cycle constant in ICU's DateFormat.HourCycle
 * enum.
 */
package androidx.compose.foundation.text.input.internal;

import android.icu.text.DateFormat;

public final class HourCycle11Helper {

    public static int getHourCycle11Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_11.ordinal();
    }
}
