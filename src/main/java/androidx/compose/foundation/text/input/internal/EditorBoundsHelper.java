/*
 * Two independent static accessors: one returns a new, empty EditorBoundsInfo builder.
 */
package androidx.compose.foundation.text.input.internal;

import android.icu.text.DateFormat;
import android.view.inputmethod.EditorBoundsInfo;

public final class EditorBoundsHelper {

    public static EditorBoundsInfo.Builder newEditorBoundsBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    /**
     * The ordinal is the constant's position in the enum's declaration order, not an hour count.
     */
    public static int getHourCycle23Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_23.ordinal();
    }
}
