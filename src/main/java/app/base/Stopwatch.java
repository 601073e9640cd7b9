/*
 * Formats accumulated stopwatch time as a number and a unit. While isRunning, the span since
 * startTick is added to elapsed; otherwise elapsed alone is used. The total is then shown in the
 * largest unit that holds at least one whole unit, to four significant digits.
 */
package app.base;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class Stopwatch {
    /**
     * Nanoseconds from finished runs.
     */
    public long elapsed;
    public boolean isRunning;
    /**
     * System.nanoTime reading taken when the current run began; read only while isRunning.
     */
    public long startTick;

    public Stopwatch() {
    }


    @Override
    public final String toString() {
        long nanos;
        if (this.isRunning) {
            int configValue = StopwatchConfig.VALUE;
            nanos = (System.nanoTime() - this.startTick) + this.elapsed;
        } else {
            nanos = this.elapsed;
        }

        // Pick the largest unit in which the elapsed time is at least one.
        TimeUnit unit = TimeUnit.DAYS;
        TimeUnit nanosUnit = TimeUnit.NANOSECONDS;
        // Example: 90,000,000,000 ns is 0 days and 0 hours but 1 minute, so MINUTES is kept.
        if (unit.convert(nanos, nanosUnit) <= 0L) {
            unit = TimeUnit.HOURS;
            if (unit.convert(nanos, nanosUnit) <= 0L) {
                unit = TimeUnit.MINUTES;
                if (unit.convert(nanos, nanosUnit) <= 0L) {
                    unit = TimeUnit.SECONDS;
                    if (unit.convert(nanos, nanosUnit) <= 0L) {
                        unit = TimeUnit.MILLISECONDS;
                        if (unit.convert(nanos, nanosUnit) <= 0L) {
                            unit = TimeUnit.MICROSECONDS;
                            if (unit.convert(nanos, nanosUnit) <= 0L) {
                                // Zero or negative totals fail every check and end here.
                                unit = nanosUnit;
                            }
                        }
                    }
                }
            }
        }

        double unitNanos = TimeUnit.NANOSECONDS.convert(1L, unit);
        double elapsedNanos = (double) nanos;
        // For the example, 90e9 / 60e9 = 1.5, which %.4g in the root locale prints as 1.500.
        double amount = elapsedNanos / unitNanos;
        int configValue = StopwatchConfig.VALUE;
        Locale locale = Locale.ROOT;
        Double valueOf = Double.valueOf(amount);
        String value = String.format(locale, "%.4g", valueOf);

        String str;
        switch (unit) {
            case NANOSECONDS:
                str = "ns";
                break;
            case MICROSECONDS:
                str = "μs";
                break;
            case MILLISECONDS:
                str = "ms";
                break;
            case SECONDS:
                str = "s";
                break;
            case MINUTES:
                str = "min";
                break;
            case HOURS:
                str = "h";
                break;
            case DAYS:
                str = "d";
                break;
            // Unreachable: the selection above yields only the seven units listed.
            default:
                throw new AssertionError();
        }
        // Capacity example: "1.500", a space and "min" give 5 + 1 + 3 = 9 characters.
        StringBuilder sb = new StringBuilder(value.length() + 1 + str.length());
        sb.append(value);
        sb.append(" ");
        sb.append(str);
        return sb.toString();
    }
}
