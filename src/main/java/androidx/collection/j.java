package androidx.collection;

import java.util.Collection;
import java.util.Date;

/**
 * Outlined helpers (R8 put them in this package): date query arguments and string building.
 */
public class j {

    /** Adds the date to the query arguments in the stored unit: its time divided by the scale. */
    public static void e(Date date, long scale, Collection<? super String> args) {
        args.add(String.valueOf(date.getTime() / scale));
    }

    /** Appends the three parts to the builder and returns its text. */
    public static String c(StringBuilder builder, Object first, Object second, Object third) {
        return builder.append(first).append(second).append(third).toString();
    }
}
