package androidx.collection;

import io.reactivex.rxjava3.functions.Function;

import java.util.Collection;
import java.util.Date;

/**
 * Outlined helpers (R8 put them in this package): date query arguments and string building. As
 * a lambda, the mapper of the payment-printer map query: the page as it is.
 */
public class j implements Function<Object, Object> {

    @Override
    public Object apply(Object result) {
        return result;
    }

    /** Adds the date to the query arguments in the stored unit: its time divided by the scale. */
    public static void addDateArgument(Date date, long scale, Collection<? super String> args) {
        args.add(String.valueOf(date.getTime() / scale));
    }

    /** Appends the three parts to the builder and returns its text. */
    public static String appendThreeToString(StringBuilder builder, Object first, Object second, Object third) {
        return builder.append(first).append(second).append(third).toString();
    }
}
