/*
 * Formats log lines and nanosecond durations into fixed-width text.
 */
package ao;

import java.util.Arrays;

public final class b_2 {
    public static final void log(
            a_2 state,
            d context,
            String id
    ) {
        // Joins context.b, then id left-aligned and padded to 22 characters, then state.a; an id
        // longer than 22 is kept whole, not cut.
        e.h.fine(context.b + " " + String.format("%-22s", Arrays.copyOf(new Object[]{id}, 1)) + ": " + state.a);
    }

    public static final String formatDuration(long durationNanos) {
        long duration = durationNanos;
        String format;
        String str;
        // Negative values subtract half a unit before dividing because Java division truncates
        // toward zero, so -1,500 ns gives -2 µs; zero lands in the third branch and prints 0 µs.
        if (duration <= -999500000L) {
            format = " s ";
            StringBuilder sb = new StringBuilder();
            str = sb.append((durationNanos - 500000000) / 1000000000).append(format).toString();
        } else if (duration <= -999500L) {
            format = " ms";
            StringBuilder sb2 = new StringBuilder();
            str = sb2.append((durationNanos - 500000) / 1000000).append(format).toString();
        } else if (duration <= 0L) {
            format = " \u00b5s";
            StringBuilder sb3 = new StringBuilder();
            str = sb3.append((durationNanos - 500) / 1000).append(format).toString();
        } else if (duration < 999500L) {
            format = " \u00b5s";
            StringBuilder sb4 = new StringBuilder();
            str = sb4.append((durationNanos + 500) / 1000).append(format).toString();
        } else if (duration < 999500000L) {
            format = " ms";
            StringBuilder sb5 = new StringBuilder();
            str = sb5.append((durationNanos + 500000) / 1000000).append(format).toString();
        } else {
            format = " s ";
            StringBuilder sb6 = new StringBuilder();
            str = sb6.append((durationNanos + 500000000) / 1000000000).append(format).toString();
        }
        // Right-aligns to six characters, so 1,000 ns prints as "  1 µs".
        return String.format("%6s", Arrays.copyOf(new Object[]{str}, 1));
    }
}
