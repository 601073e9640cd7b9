/*
 * Immutable pair of long bounds, lower and upper, with value equality. The no-argument constructor
 * gives (0, 0), and nothing checks that lower is at most upper.
 */
package messaging.ui.waittime;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class ResponseTimeRange {

    public static final int $stable = 0;
    public final long lower;
    public final long upper;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ResponseTimeRange)) return false;
        ResponseTimeRange that = (ResponseTimeRange) obj;
        if (this.lower != that.lower) return false;
        return this.upper == that.upper;
    }

    @Override
    public final int hashCode() {
        long lowerValue = this.lower;
        long upperValue = this.upper;
        // Folds each long to an int by XORing its high and low halves, then combines them as
        // lower*31 + upper. For example, (1, 2) gives 1*31 + 2 = 33, and a bound of -1 folds to 0.
        return (((int) (lowerValue ^ (lowerValue >>> 32))) * 31) + ((int) (upperValue ^ (upperValue >>> 32)));
    }

    @Override
    public final String toString() {
        // The text is labelled ResponseTime rather than with the class name, for example
        // "ResponseTime(lower=1, upper=2)".
        StringBuilder sb = new StringBuilder("ResponseTime(lower=");
        sb.append(this.lower);
        sb.append(", upper=");
        sb.append(this.upper);
        sb.append(')');
        return sb.toString();
    }

    public ResponseTimeRange() {
        this(0L, 0L);
    }

    public ResponseTimeRange(long lower, long upper) {
        this.lower = lower;
        this.upper = upper;
    }
}
