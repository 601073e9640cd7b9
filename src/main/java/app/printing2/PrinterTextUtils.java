package app.printing2;

import android.util.Log;

/**
 * Text helpers of the printer drivers.
 */
public final class PrinterTextUtils {

    private static final String TAG = "Printer";

    private PrinterTextUtils() {
    }

    /**
     * Hands one printed line to the debug log: the stand-in printer's only output.
     */
    public static void validateLine(String line) {
        Log.d(TAG, line);
    }
}
