/*
 * Returns the declaration position of the 12-hour cycle constant in ICU's DateFormat.HourCycle
 * enum.
 */
package androidx.compose.foundation.text.input.internal;

import android.icu.text.DateFormat;

public final class HourCycle12Helper {

    public static int getHourCycle12Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_12.ordinal();
    }
}
